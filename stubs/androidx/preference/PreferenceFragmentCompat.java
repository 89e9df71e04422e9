// Stands in for AndroidX's PreferenceFragmentCompat: a fragment that builds the settings screen in X() and shows its preferences as rows.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import preference.PreferenceNames;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceNames f0;
    public boolean h0, i0;
    public final Handler k0 = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1)
            show();
        return true;
    });
    LinearLayout list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        f0 = new PreferenceNames(requireContext());
        X();
    }

    public abstract void X();

    @Override
    public View B(LayoutInflater inflater, ViewGroup container) {
        Context context = inflater.getContext();
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView view = new ScrollView(context);
        view.addView(list);
        if (h0)
            show();
        i0 = true;
        return view;
    }

    @Override
    public void D() {
        super.D();
        i0 = false;
        list = null;
    }

    void show() {
        if (list == null || f0.h == null)
            return;
        list.removeAllViews();
        // Only the screen's direct children get rows here; AndroidX flattens nested groups into
        // the list.
        for (Preference pref : f0.h.W)
            list.addView(pref.bind(list.getContext(), this::c));
    }

    public Preference W(CharSequence key) {
        return f0.h == null ? null : f0.h.find(key);
    }

    /** A click on a preference; true when handled here, else the preference edits itself. */
    public boolean c(Preference preference) {
        // Always false here; AndroidX's fragment also handles a preference that names a fragment
        // by opening it.
        return false;
    }
}
