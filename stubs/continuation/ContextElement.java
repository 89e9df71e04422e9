// Stand-in for the Kotlin runtime's context element: a context that is one element.
package continuation;

public interface ContextElement extends CoroutineContext {
}
