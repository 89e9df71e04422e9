// Stands in for AndroidX's Fragment: the platform fragment with its callbacks under the short names the app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class x_2 extends Fragment {
    public boolean K, M;
    public View O;
    public x_2 D;
    public z_2 B_3;
    public f0_2 Y_3;

    public x_2() {
        // The platform asks for the menu; A runs only while K is set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        B_3 = activity instanceof e.AppCompatActivity ? ((e.AppCompatActivity) activity).z : new z_2(activity);
        Fragment parent = getParentFragment();
        D = parent instanceof x_2 ? (x_2) parent : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        B_3 = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Y_3 = new f0_2(this);
        O = B(inflater, container);
        if (O == null) {
            Y_3 = null;
        }
        return O;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        M = false;
        D();
        O = null;
        Y_3 = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        M = false;
        I();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (K) {
            A(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return K && H(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        x(requestCode, resultCode, data);
    }

    public void A(Menu menu, MenuInflater menuInflater) {
    }

    public View B(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return null;
    }

    public void D() {
        M = true;
    }

    public boolean H(MenuItem menuItem) {
        return false;
    }

    public void I() {
        M = true;
    }

    public void x(int requestCode, int resultCode, Intent data) {
    }

    public final boolean t() {
        return isAdded();
    }

    public final boolean u() {
        return isHidden();
    }

    public final FragmentManagerWrapper o() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return new FragmentManagerWrapper(manager);
    }

    public final Context l() {
        return getContext();
    }

    public final Activity j() {
        return getActivity();
    }

    public final LayoutInflater m() {
        return P().getSystemService(LayoutInflater.class);
    }

    public final Context P() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Context Q() {
        return P();
    }
}
