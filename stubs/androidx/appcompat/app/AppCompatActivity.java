// Stands in for AndroidX's AppCompatActivity: the platform activity with the delegate, saved-state registry and fragment host the app reaches into.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuInflater;

import androidx.fragment.app.FragmentHostCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the platform Activity directly, where AndroidX's AppCompatActivity descends from
 * FragmentActivity and ComponentActivity.
 */
public class AppCompatActivity extends Activity {
    /** Listener for the moment the activity's context is available, before onCreate's body. */
    public interface ContextAvailableListener {
        void onContextAvailable(Context context);
    }

    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    public final FragmentHostCallback mFragments = new FragmentHostCallback(this);
    private final List<ContextAvailableListener> contextListeners = new ArrayList<>();
    private boolean contextAvailable;
    private AppCompatDelegateImpl delegate;

    public final SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    public final void addOnContextAvailableListener(ContextAvailableListener listener) {
        if (contextAvailable) {
            listener.onContextAvailable(this);
        }
        contextListeners.add(listener);
    }

    public AppCompatDelegateImpl getDelegate() {
        if (delegate == null) {
            delegate = new AppCompatDelegateImpl(this);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedStateRegistry.restore(savedInstanceState);
        contextAvailable = true;
        for (ContextAvailableListener listener : contextListeners) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        savedStateRegistry.save(outState);
    }

    @Override
    public MenuInflater getMenuInflater() {
        AppCompatDelegateImpl d = getDelegate();
        if (d.x == null) {
            // Builds a plain platform MenuInflater from the platform action bar, where AndroidX's
            // delegate builds a SupportMenuInflater after installing its decor action bar.
            d.x = new MenuInflater(getActionBar() != null ? getActionBar().getThemedContext() : this);
        }
        return d.x;
    }
}
