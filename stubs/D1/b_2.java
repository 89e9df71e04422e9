// Stand-in for the Kotlin runtime's intrinsics: a continuation's intercepted form.
package D1;

import app.coroutine.CoroutineContinuation;
import continuation.Continuation;
import continuation.ContextElement;
import continuation.ContinuationInterceptor;
import continuation.ContinuationKeys;

public final class b_2 {
    // Wrapped once by its context's interceptor and kept; without one a continuation stands for itself.
    public static Continuation H(Continuation continuation) {
        if (!(continuation instanceof CoroutineContinuation base)) {
            return continuation;
        }
        if (base.intercepted == null) {
            ContextElement interceptor = base.getContext().get(ContinuationKeys.interceptorKey);
            base.intercepted = interceptor == null ? base : ((ContinuationInterceptor) interceptor).interceptContinuation(base);
        }
        return base.intercepted;
    }
}
