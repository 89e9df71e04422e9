// Stands in for AndroidX's DialogFragment: a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;

public class r_2 extends x_2 {
    public Dialog p0;
}
