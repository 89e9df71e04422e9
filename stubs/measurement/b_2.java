// Stand-in for the ad-services library's gate on the registration calls this platform level lacks: each throws.
package measurement;

public final class b_2 {
    public static void m() {
        throw lacking("source registration request");
    }

    public static void t() {
        throw lacking("trigger registration request");
    }

    public static void u() {
        throw lacking("web source registration request");
    }

    private static UnsupportedOperationException lacking(String call) {
        return new UnsupportedOperationException("Registering a " + call + " is not available at this API level");
    }
}
