// Stand-in for the coroutines library's scope factory: a scope here is the context its coroutines start in.
package coroutines;

import continuation.CoroutineContext;

public final class DispatcherProvider {
    public static CoroutineContext scopeOf(CoroutineContext context) {
        return context;
    }
}
