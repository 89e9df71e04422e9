// Stands in for AndroidX's fragment host callback and controller: the hosting activity and its fragment manager.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;

public class FragmentHostCallback {
    public final Context mContext;
    public final Activity mActivity;

    public FragmentHostCallback(Activity activity) {
        mContext = activity;
        mActivity = activity;
    }

    public final FragmentManager getSupportFragmentManager() {
        return new FragmentManager(mActivity.getFragmentManager());
    }
}
