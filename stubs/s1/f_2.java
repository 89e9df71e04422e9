// Stand-in for the ad-services library's measurement manager base: the suspending calls a measurement client answers.
package s1;

import android.net.Uri;
import android.view.InputEvent;
import continuation.Continuation;

public abstract class f_2 {
    public abstract Object g(Continuation continuation);

    public abstract Object o(Uri uri, InputEvent inputEvent, Continuation continuation);

    public abstract Object p(Uri uri, Continuation continuation);
}
