// Stands in for AndroidX's ViewDataBinding: a layout's binding, holding its root view.
package androidx.databinding;

import android.view.View;

import androidx.fragment.app.FragmentViewLifecycleOwner;

public abstract class e_2 {
    public final View k;
    public FragmentViewLifecycleOwner lifecycleOwner;

    protected e_2(View root) {
        k = root;
    }

    public void V(FragmentViewLifecycleOwner owner) {
        lifecycleOwner = owner;
    }
}
