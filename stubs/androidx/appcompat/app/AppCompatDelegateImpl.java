// Stands in for AndroidX's AppCompatDelegateImpl: the activity's action bar state, kept on the platform's window and action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class AppCompatDelegateImpl {
    /** The delegate's window callback; j is the toolbar bar's menu callback while a toolbar is the bar. */
    public static final class WindowCallback {
        public final Activity a;
        public Window.Callback j;

        WindowCallback(Activity activity) {
            a = activity;
        }
    }

    public final Activity r;
    public ActionBar w;
    public MenuInflater x;
    public final WindowCallback u;
    public CharSequence y_3;
    private boolean decorInstalled;

    public AppCompatDelegateImpl(Activity host) {
        r = host;
        u = new WindowCallback(host);
        y_3 = host.getTitle();
    }

    /** Makes sure the window decor exists; a bar the decor brings becomes the current bar. */
    public void B() {
        if (decorInstalled) {
            return;
        }
        decorInstalled = true;
        r.getWindow().getDecorView();
        android.app.ActionBar decorBar = r.getActionBar();
        if (w == null && decorBar != null) {
            w = new WindowDecorActionBar(decorBar);
        }
    }

    public void b() {
        r.invalidateOptionsMenu();
    }
}
