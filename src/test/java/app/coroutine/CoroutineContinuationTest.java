/*
 * Tests how RequestBlock releases its intercepted continuation and how it renders as text. The
 * first test wires a CancellableState holding a task whose handle counts disposals, then checks
 * that release disposes that handle once, swaps in EmptyHandle and leaves CompletedContinuation
 * behind. It also checks release without interception, and that getContext fails with a null
 * completion. The second test compares the text with and without a completion.
 */
package app.coroutine;

import static org.junit.Assert.*;

import app.request.RequestBlock;
import continuation.Continuation;
import coroutines.CancellableTask;
import coroutines.EmptyHandle;
import dispatch.CancellableState;
import dispatch.DispatcherHolder;
import jobs.JobSupport;
import org.junit.Test;

public class CoroutineContinuationTest {
    @Test
    public void releaseDisposesTheInterceptedTasksHandleOnce() {
        RequestBlock step = block(new JobSupport(DispatcherHolder.main));
        CancellableState dispatched = new CancellableState(Runnable::run, step);
        CancellableTask task = new CancellableTask();
        int[] disposed = {0};
        // The handle is a counting lambda, so each disposal shows up in disposed[0].
        CancellableTask.handleUpdater.set(task, () -> disposed[0]++);
        CancellableState.stateUpdater.set(dispatched, task);
        step.intercepted = dispatched;
        step.releaseIntercepted();
        assertEquals(1, disposed[0]);
        assertSame(EmptyHandle.instance, CancellableTask.handleUpdater.get(task));
        assertSame(CompletedContinuation.instance, step.intercepted);

        // Without interception nothing is disposed, and the release still completes it.
        RequestBlock plain = block(new JobSupport(DispatcherHolder.main));
        // With nothing intercepted, release still sets the completed marker and throws nothing.
        plain.releaseIntercepted();
        assertSame(CompletedContinuation.instance, plain.intercepted);
        // A null completion makes getContext throw NullPointerException.
        assertThrows(NullPointerException.class, () -> block(null).getContext());
    }

    @Test
    public void lambdaRendersByItsFunctionTypeWithoutCompletion() {
        assertEquals("functions.BinaryFunction<continuation.CoroutineContext, continuation.Continuation, java.lang.Object>",
                block(null).toString());
        // With a completion, the text names the class instead of the function type.
        assertEquals("Continuation at " + RequestBlock.class.getName(), block(new JobSupport(DispatcherHolder.main)).toString());
    }

    /**
     * The first two constructor arguments are always null here, so only the completion varies
     * between cases.
     */
    private static RequestBlock block(Continuation completion) {
        return new RequestBlock(null, null, completion);
    }
}
