package binding;

import android.view.View;

/** fragment_home's binding; the layout binds no expressions, so it only takes the root. */
public class HomeBindingImpl extends HomeBinding {
    public HomeBindingImpl(View root) {
        super(root);
        // A bound root drops its layout tag, as generated bindings do.
        root.setTag(null);
    }
}
