// Stands in for AndroidX's FragmentViewLifecycleOwner: the owner of a fragment's current view.
package androidx.fragment.app;

public class f0_2 {
    public final x_2 a;

    public f0_2(x_2 fragment) {
        a = fragment;
    }
}
