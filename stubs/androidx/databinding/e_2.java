// Stands in for AndroidX's ViewDataBinding: a layout's binding, holding its root view.
package androidx.databinding;

import android.view.View;

import androidx.fragment.app.f0_2;

public abstract class e_2 {
    public final View k;
    public f0_2 lifecycleOwner;

    protected e_2(View root) {
        k = root;
    }

    public void V(f0_2 owner) {
        lifecycleOwner = owner;
    }
}
