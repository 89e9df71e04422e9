// Stand-in for the Kotlin runtime's continuation base: runs a block's steps and hands its outcome to the completion.
package app.coroutine;

import continuation.Continuation;

public abstract class ContinuationBase implements Continuation {
    public final Continuation completion;

    public ContinuationBase(Continuation completion) {
        this.completion = completion;
    }

    // The next step given the last outcome: the block's result, or e2.a_2.COROUTINE_SUSPENDED while it waits.
    protected abstract Object invokeSuspend(Object outcome);

    // A copy of this block bound to its receiver and completion.
    public ContinuationBase create(Object receiver, Continuation completion) {
        throw new UnsupportedOperationException("create(receiver, completion) has not been overridden");
    }

    public void releaseIntercepted() {
    }

    @Override
    public void resumeWith(Object outcome) {
        Object result;
        try {
            result = invokeSuspend(outcome);
            if (result == e2.a_2.COROUTINE_SUSPENDED) {
                return;
            }
        } catch (Throwable failure) {
            result = new jobs.CompletedExceptionally(failure);
        }
        releaseIntercepted();
        completion.resumeWith(result);
    }

    @Override
    public String toString() {
        return "Continuation at " + getClass().getName();
    }
}
