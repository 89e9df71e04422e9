// Stand-in for the coroutines library's marker of a reusable continuation being claimed.
package dispatch;

public final class PendingMarker {
    public static final Object claimed = new Object();
}
