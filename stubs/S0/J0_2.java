// Stand-in for the ads SDK's init callback: marks the settings manager ready and tells its queued listeners.
package S0;

import adsdk.InitListener;
import java.util.ArrayList;

public class J0_2 {
    public final K0_2 a;

    public J0_2(K0_2 manager) {
        a = manager;
    }

    public void a() {
        ArrayList<InitListener> listeners;
        synchronized (a.a) {
            a.c = false;
            a.d = true;
            listeners = new ArrayList<>(a.b);
            a.b.clear();
        }
        for (InitListener listener : listeners) {
            listener.addBanner();
        }
    }
}
