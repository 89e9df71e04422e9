// Stand-in for the Kotlin runtime's coroutine context: looks up its elements by key.
package continuation;

public interface CoroutineContext {
    ContextElement get(Object key);
}
