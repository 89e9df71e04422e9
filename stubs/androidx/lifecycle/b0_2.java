// Stand-in for the lifecycle library's view model store: view models by key; a() clears them all.
package androidx.lifecycle;

import java.util.HashMap;

public class b0_2 {
    public final HashMap<String, W_2> map = new HashMap<>();

    public final void a() {
        for (W_2 viewModel : map.values()) {
            viewModel.b();
        }
        map.clear();
    }
}
