// Stand-in for the Kotlin runtime's completed-continuation marker: kept in place of a released intercepted continuation.
package app.coroutine;

import continuation.Continuation;
import continuation.CoroutineContext;

public final class CompletedContinuation implements Continuation {
    public static final CompletedContinuation instance = new CompletedContinuation();

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object outcome) {
        throw new IllegalStateException("This continuation is already complete");
    }
}
