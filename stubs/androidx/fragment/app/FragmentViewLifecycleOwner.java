// Stands in for AndroidX's FragmentViewLifecycleOwner: the owner of a fragment's current view.
package androidx.fragment.app;

public class FragmentViewLifecycleOwner {
    public final Fragment a;

    public FragmentViewLifecycleOwner(Fragment fragment) {
        a = fragment;
    }
}
