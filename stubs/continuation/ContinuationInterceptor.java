// Stand-in for the Kotlin runtime's continuation interceptor: the context element that wraps continuations to resume them elsewhere.
package continuation;

public interface ContinuationInterceptor extends ContextElement {
    Continuation interceptContinuation(Continuation continuation);

    @Override
    default ContextElement get(Object key) {
        return key == ContinuationKeys.interceptorKey ? this : null;
    }
}
