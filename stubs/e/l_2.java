// Stands in for AppCompatActivity's saved-state provider for its delegate.
package e;

import android.os.Bundle;

public final class l_2 implements SavedStateController.Provider {
    private final AppCompatActivity activity;

    public l_2(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bundle a() {
        // The delegate's bar and menu are rebuilt in onCreate, so it saves no state of its own.
        activity.j();
        return new Bundle();
    }
}
