// Stands in for AndroidX's SavedStateRegistry: keyed state providers saved into the activity's Bundle.
package androidx.appcompat.app;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateRegistry {
    public interface SavedStateProvider {
        Bundle saveState();
    }

    private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
    private final Map<String, SavedStateProvider> providers = new LinkedHashMap<>();
    private Bundle restored;

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        // A duplicate key replaces the provider here, where AndroidX throws
        // IllegalArgumentException.
        providers.put(key, provider);
    }

    /** The state restored for key, handed out once. */
    public Bundle consumeRestoredStateForKey(String key) {
        // Called before restore this gives null, where AndroidX throws IllegalStateException.
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        return state;
    }

    void restore(Bundle savedInstanceState) {
        restored = savedInstanceState != null ? savedInstanceState.getBundle(KEY) : null;
    }

    void save(Bundle outState) {
        Bundle all = new Bundle();
        if (restored != null) {
            all.putAll(restored);
        }
        for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) {
            all.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        outState.putBundle(KEY, all);
    }
}
