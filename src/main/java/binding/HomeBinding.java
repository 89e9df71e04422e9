/*
 * Base binding for the home layout, constructed from its root view.
 */
package binding;

import android.view.View;

import androidx.databinding.e_2;

/** The binding of fragment_home. */
public abstract class HomeBinding extends e_2 {
    protected HomeBinding(View root) {
        super(root);
    }
}
