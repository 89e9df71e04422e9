// Stand-in for the coroutines library's non-disposable handle: holds nothing to undo.
package coroutines;

public final class EmptyHandle implements DisposableHandle {
    public static final EmptyHandle instance = new EmptyHandle();

    @Override
    public void dispose() {
    }
}
