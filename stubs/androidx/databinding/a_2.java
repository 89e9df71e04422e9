// Stands in for AndroidX's DataBinderMapper: finds the binding for a layout root.
package androidx.databinding;

import android.view.View;

import java.util.List;

public abstract class a_2 {
    /** The mappers this one collects. */
    public abstract List a();

    /** The binding for a layout root, or null if this mapper has none for it. */
    public abstract e_2 b(View view);
}
