// Stand-in for the ad-services library's web source registration request.
package measurement;

public final class e_2 {
}
