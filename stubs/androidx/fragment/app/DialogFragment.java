// Stands in for AndroidX's DialogFragment: a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;

public class DialogFragment extends Fragment {
    public Dialog p0;
}
