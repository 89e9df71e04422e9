// Stand-in for the coroutines library's disposable handle: a registration that can be undone.
package coroutines;

public interface DisposableHandle {
    void dispose();
}
