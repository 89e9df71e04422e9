/*
 * Tests how RequestFlow.fetchRequest turns a scope's request call into an AsyncResult. Source is a
 * fake scope that records the request and continuation it gets, throws its answer when that is a
 * RuntimeException, and otherwise returns it. The source is only called once the main looper
 * idles, so each test idles before checking completion. The cases cover a plain answer, a
 * suspended answer resumed later, a failure, a cancellation, and a null request.
 */
package app.request;

import static org.junit.Assert.*;

import continuation.Continuation;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import model.Request;
import model.RequestScopeImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import result.AsyncResult;

@RunWith(RobolectricTestRunner.class)
public class RequestFlowTest {
    /**
     * The fields are package-private so the tests can read what was asked and resume the stored
     * continuation.
     */
    static class Source extends RequestScopeImpl {
        final Object answer;
        Request asked;
        Continuation waiting;

        Source(Object answer) {
            this.answer = answer;
        }

        @Override
        public Object request(Request request, Continuation continuation) {
            asked = request;
            waiting = continuation;
            // Throwing rather than returning lets one fake cover both the failure case and the
            // cancellation case.
            if (answer instanceof RuntimeException failure) {
                throw failure;
            }
            return answer;
        }
    }

    @Test
    public void mainThreadCompletesTheFutureWithTheSourcesAnswer() throws Exception {
        Source source = new Source("answer");
        Request request = new Request();
        AsyncResult future = new RequestFlow(source).fetchRequest(request);
        // The future is not done yet because the request is only dispatched on the main looper.
        assertFalse(future.isDone());
        ShadowLooper.idleMainLooper();
        assertSame(request, source.asked);
        assertTrue(future.isDone());
        assertEquals("answer", future.get());

        // A source that suspends completes the future once it resumes; a null answer stays null.
        Source later = new Source(e2.a_2.COROUTINE_SUSPENDED);
        AsyncResult pending = new RequestFlow(later).fetchRequest(request);
        ShadowLooper.idleMainLooper();
        assertFalse(pending.isDone());
        // Resuming the recorded continuation with null, then idling, completes the future with
        // that null.
        D1.b_2.H(later.waiting).resumeWith(null);
        ShadowLooper.idleMainLooper();
        assertTrue(pending.isDone());
        assertNull(pending.get());
    }

    @Test
    public void failuresFailOrCancelTheFutureAndNullIsRefused() {
        IllegalStateException broken = new IllegalStateException("broken");
        AsyncResult failed = new RequestFlow(new Source(broken)).fetchRequest(new Request());
        AsyncResult cancelled = new RequestFlow(new Source(new CancellationException())).fetchRequest(new Request());
        ShadowLooper.idleMainLooper();
        assertTrue(failed.isDone());
        // An ordinary exception fails the future, and get wraps the exact instance in
        // ExecutionException.
        assertSame(broken, assertThrows(ExecutionException.class, failed::get).getCause());
        // A CancellationException cancels the future instead of failing it.
        assertTrue(cancelled.isCancelled());

        Source unused = new Source("answer");
        // A null request is refused at once, and idling afterwards shows that the source was never
        // called.
        assertThrows(NullPointerException.class, () -> new RequestFlow(unused).fetchRequest(null));
        ShadowLooper.idleMainLooper();
        assertNull(unused.asked);
    }
}
