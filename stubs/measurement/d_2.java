// Stand-in for the ad-services library's trigger registration request.
package measurement;

public final class d_2 {
}
