// Stand-in for the coroutines library's job: the completion of a started block, running its handlers when it ends.
package jobs;

import continuation.Continuation;
import continuation.CoroutineContext;
import functions.UnaryFunction;
import java.util.ArrayList;

public class JobSupport implements Job, Continuation {
    // The running state: the handlers waiting for the outcome.
    static final class Waiting extends ArrayList<UnaryFunction> implements Incomplete {
    }

    private final CoroutineContext context;
    private volatile Object state = new Waiting();

    public JobSupport(CoroutineContext context) {
        this.context = context;
    }

    public Object getState() {
        return state;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void invokeOnCompletion(UnaryFunction handler) {
        synchronized (this) {
            if (state instanceof Waiting waiting) {
                waiting.add(handler);
                return;
            }
        }
        handler.invoke(cause(state));
    }

    @Override
    public void resumeWith(Object outcome) {
        Waiting waiting;
        synchronized (this) {
            // A second resume fails here with ClassCastException; kotlinx.coroutines throws
            // IllegalStateException for a job that is already complete.
            waiting = (Waiting) state;
            state = outcome instanceof Incomplete incomplete ? new IncompleteStateBox(incomplete) : outcome;
        }
        for (UnaryFunction handler : waiting) {
            handler.invoke(cause(outcome));
        }
    }

    private static Throwable cause(Object state) {
        return state instanceof CompletedExceptionally failed ? failed.cause : null;
    }
}
