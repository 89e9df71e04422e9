// Stand-in for the futures library's completer: settles its SafeFuture, dropping its references once it has.
package futures;

public final class Completer {
    public boolean attemptedSetting;
    public Object tag;
    public SafeFuture future;
    public ResolvableFuture cancellationFuture;
}
