// Stands in for AppCompatActivity's context-available listener: creates the delegate and takes its restored state.
package androidx.appcompat.app;

import android.content.Context;

public final class DelegateContextListener implements AppCompatActivity.ContextAvailableListener {
    private final AppCompatActivity activity;

    public DelegateContextListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.getDelegate();
        activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
    }
}
