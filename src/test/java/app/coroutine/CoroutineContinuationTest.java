package app.coroutine;

import static org.junit.Assert.*;

import continuation.Continuation;
import coroutines.CancellableTask;
import coroutines.EmptyHandle;
import dispatch.CancellableState;
import dispatch.DispatcherHolder;
import java.util.function.BiFunction;
import jobs.JobSupport;
import org.junit.Test;

public class CoroutineContinuationTest {
    static class Pairing extends LambdaBase implements BiFunction<String, Integer, Object> {
        Pairing(Continuation completion) {
            super(completion);
        }

        @Override
        protected Object invokeSuspend(Object outcome) {
            return outcome;
        }

        @Override
        public Object apply(String text, Integer number) {
            return null;
        }
    }

    @Test
    public void releaseDisposesTheInterceptedTasksHandleOnce() {
        Pairing step = new Pairing(new JobSupport(DispatcherHolder.main));
        CancellableState dispatched = new CancellableState(Runnable::run, step);
        CancellableTask task = new CancellableTask();
        int[] disposed = {0};
        CancellableTask.handleUpdater.set(task, () -> disposed[0]++);
        CancellableState.stateUpdater.set(dispatched, task);
        step.intercepted = dispatched;
        step.releaseIntercepted();
        assertEquals(1, disposed[0]);
        assertSame(EmptyHandle.instance, CancellableTask.handleUpdater.get(task));
        assertSame(CompletedContinuation.instance, step.intercepted);

        // Without interception nothing is disposed, and the release still completes it.
        Pairing plain = new Pairing(new JobSupport(DispatcherHolder.main));
        plain.releaseIntercepted();
        assertSame(CompletedContinuation.instance, plain.intercepted);
        assertThrows(NullPointerException.class, () -> new Pairing(null).getContext());
    }

    @Test
    public void lambdaHasArityTwoAndRendersWithoutCompletion() {
        Pairing lambda = new Pairing(null);
        assertEquals(2, lambda.getArity());
        assertEquals("java.util.function.BiFunction<java.lang.String, java.lang.Integer, java.lang.Object>", lambda.toString());
        assertEquals("Continuation at " + Pairing.class.getName(),
                new Pairing(new JobSupport(DispatcherHolder.main)).toString());
    }
}
