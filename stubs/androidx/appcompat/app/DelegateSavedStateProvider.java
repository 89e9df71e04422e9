// Stands in for AppCompatActivity's saved-state provider for its delegate.
package androidx.appcompat.app;

import android.os.Bundle;

public final class DelegateSavedStateProvider implements SavedStateRegistry.SavedStateProvider {
    private final AppCompatActivity activity;

    public DelegateSavedStateProvider(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        // The delegate's bar and menu are rebuilt in onCreate, so it saves no state of its own.
        activity.getDelegate();
        return new Bundle();
    }
}
