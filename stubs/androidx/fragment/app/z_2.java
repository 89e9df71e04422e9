// Stands in for AndroidX's fragment host callback and controller: the hosting activity and its fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class z_2 {
    public final Context j;
    public final Activity m;

    public z_2(Activity activity) {
        j = activity;
        m = activity;
    }

    public final FragmentManagerWrapper r() {
        return new FragmentManagerWrapper(m.getFragmentManager());
    }
}
