// Stand-in for the ads SDK's settings manager: loads nothing from any network; initialising reports "ready".
package S0;

import L0.RequestConfiguration;
import adclient.AdClientHolder;
import adsdk.InitListener;
import android.content.Context;
import com.google.android.gms.internal.ads.Hz;
import java.util.ArrayList;

public class K0_2 {
    private static K0_2 instance;
    public final Object a = new Object();
    public final ArrayList<InitListener> b = new ArrayList<>();
    // c: initialising, d: ready
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Hz f;
    public RequestConfiguration g = new RequestConfiguration();

    public static synchronized K0_2 c() {
        if (instance == null) {
            instance = new K0_2();
        }
        return instance;
    }

    public void a(Context context) {
        if (f == null) {
            f = AdClientHolder.sharedClient;
        }
    }

    public String b() {
        synchronized (a) {
            return d ? "ready" : c ? "initialising" : "not started";
        }
    }

    public void e(Context context) {
        f.initialize();
    }
}
