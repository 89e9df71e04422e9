// Stand-in for the ad-services library's source registration request.
package measurement;

public final class a_2 {
}
