// Stands in for AndroidX's SavedStateRegistryController and SavedStateRegistry: keyed state providers saved into the activity's Bundle.
package androidx.appcompat.app;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateController {
    public interface Provider {
        Bundle saveState();
    }

    public static final class Registry {
        private static final String KEY = "androidx.lifecycle.BundlableSavedStateRegistry.key";
        private final Map<String, Provider> providers = new LinkedHashMap<>();
        private Bundle restored;

        public void registerSavedStateProvider(String key, Provider provider) {
            providers.put(key, provider);
        }

        /** The state restored for key, handed out once. */
        public Bundle consumeRestoredStateForKey(String key) {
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
            for (Map.Entry<String, Provider> entry : providers.entrySet()) {
                all.putBundle(entry.getKey(), entry.getValue().saveState());
            }
            outState.putBundle(KEY, all);
        }
    }

    public final Registry registry = new Registry();
}
