// Stand-in for the coroutines library's cancellable continuation: an outcome that came early is returned by k(), a later one resumes the delegate.
package s2;

import continuation.Continuation;
import continuation.CoroutineContext;
import jobs.CompletedExceptionally;

public final class d_2 extends coroutines.CancellableTask implements Continuation {
    private final Continuation delegate;
    private boolean resumed;
    private boolean suspended;
    private Object outcome;

    public d_2(Continuation delegate) {
        this.delegate = delegate;
    }

    // Attaches to a parent job; the contexts here carry none, so there is nothing to attach.
    public void l() {
    }

    public synchronized Object k() {
        if (!resumed) {
            suspended = true;
            return e2.a_2.COROUTINE_SUSPENDED;
        }
        if (outcome instanceof CompletedExceptionally failed) {
            throw d_2.<RuntimeException>rethrow(failed.cause);
        }
        return outcome;
    }

    @Override
    public CoroutineContext getContext() {
        return delegate.getContext();
    }

    @Override
    public void resumeWith(Object outcome) {
        synchronized (this) {
            if (!suspended) {
                resumed = true;
                this.outcome = outcome;
                return;
            }
        }
        delegate.resumeWith(outcome);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable failure) throws T {
        throw (T) failure;
    }
}
