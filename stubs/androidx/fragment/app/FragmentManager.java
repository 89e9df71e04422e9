// Stands in for AndroidX's FragmentManager: the platform fragment manager under the names the app calls.
package androidx.fragment.app;

public final class FragmentManager {
    public final android.app.FragmentManager a;
    /** The primary navigation fragment. */
    public final Fragment mPrimaryNav;

    public FragmentManager(android.app.FragmentManager manager) {
        a = manager;
        android.app.Fragment primary = manager.getPrimaryNavigationFragment();
        mPrimaryNav = primary instanceof Fragment ? (Fragment) primary : null;
    }

    public Fragment findFragmentById(int id) {
        return (Fragment) a.findFragmentById(id);
    }
}
