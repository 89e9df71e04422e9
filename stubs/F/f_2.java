// Stand-in for the ad-services library's outcome receiver: resumes a continuation with the platform call's result or error.
package F;

import android.os.OutcomeReceiver;
import continuation.Continuation;

@SuppressWarnings("rawtypes")
public final class f_2 implements OutcomeReceiver {
    private final Continuation continuation;

    public f_2(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onResult(Object result) {
        continuation.resumeWith(result);
    }

    @Override
    public void onError(Throwable error) {
        continuation.resumeWith(new jobs.CompletedExceptionally(error));
    }
}
