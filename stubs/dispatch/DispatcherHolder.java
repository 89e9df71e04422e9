// Stand-in for the coroutines library's dispatchers: main resumes continuations on the main looper.
package dispatch;

import android.os.Handler;
import android.os.Looper;
import continuation.ContinuationInterceptor;

public final class DispatcherHolder {
    public static final ContinuationInterceptor main =
            continuation -> new CancellableState(new Handler(Looper.getMainLooper())::post, continuation);
}
