// Stands in for AndroidX's FragmentManager: the platform fragment manager under the short names the app calls.
package androidx.fragment.app;

import android.app.Fragment;
import android.app.FragmentManager;

public final class FragmentManagerWrapper {
    public final FragmentManager a;
    /** The primary navigation fragment. */
    public final x_2 x;

    public FragmentManagerWrapper(FragmentManager manager) {
        a = manager;
        Fragment primary = manager.getPrimaryNavigationFragment();
        x = primary instanceof x_2 ? (x_2) primary : null;
    }

    public x_2 B(int id) {
        return (x_2) a.findFragmentById(id);
    }
}
