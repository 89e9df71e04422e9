// Stands in for AndroidX's Fragment: the platform fragment with its callbacks under the short names the app calls.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Extends the platform Fragment, unlike AndroidX's Fragment, so the platform lifecycle calls these
 * short-named hooks.
 */
public class Fragment extends android.app.Fragment {
    public boolean mHasMenu, mCalled;
    public View mView;
    public Fragment mParentFragment;
    public FragmentHostCallback mHost;
    public FragmentViewLifecycleOwner mViewLifecycleOwner;

    public Fragment() {
        // The platform asks for the menu; A runs only while mHasMenu is set.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        mHost = activity instanceof androidx.appcompat.app.AppCompatActivity ? ((androidx.appcompat.app.AppCompatActivity) activity).mFragments : new FragmentHostCallback(activity);
        android.app.Fragment parent = getParentFragment();
        mParentFragment = parent instanceof Fragment ? (Fragment) parent : null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mHost = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewLifecycleOwner = new FragmentViewLifecycleOwner(this);
        mView = B(inflater, container);
        if (mView == null) {
            mViewLifecycleOwner = null;
        }
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCalled = false;
        D();
        mView = null;
        mViewLifecycleOwner = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCalled = false;
        // mCalled goes unchecked here, where AndroidX throws SuperNotCalledException when an
        // override skips super.
        I();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (mHasMenu) {
            A(menu, inflater);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return mHasMenu && H(item);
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
        mCalled = true;
    }

    public boolean H(MenuItem menuItem) {
        return false;
    }

    public void I() {
        mCalled = true;
    }

    public void x(int requestCode, int resultCode, Intent data) {
    }

    public final FragmentManager getParentFragmentManager() {
        android.app.FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        // A new wrapper on each call, where AndroidX returns the same manager instance.
        return new FragmentManager(manager);
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }
}
