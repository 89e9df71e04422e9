// Stand-in for the coroutines library's dispatched continuation: resumes its continuation through the dispatcher.
package dispatch;

import continuation.Continuation;
import continuation.CoroutineContext;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class CancellableState implements Continuation {
    public static final AtomicReferenceFieldUpdater<CancellableState, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(CancellableState.class, Object.class, "state");
    // The reusable cancellable task bound here, or PendingMarker.claimed while one is being claimed.
    private volatile Object state;
    private final Executor dispatcher;
    private final Continuation continuation;

    public CancellableState(Executor dispatcher, Continuation continuation) {
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object outcome) {
        dispatcher.execute(() -> continuation.resumeWith(outcome));
    }
}
