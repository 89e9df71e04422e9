// Stands in for AndroidX's ToolbarActionBar: makes a toolbar the activity's platform action bar.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Window;
import android.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
    /** The callback the toolbar's menu goes through: the platform routes it to the activity and its fragments. */
    public final Window.Callback k;
    private final Activity activity;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.WindowCallback callback) {
        activity = callback.a;
        activity.setActionBar(toolbar);
        toolbar.setTitle(title);
        k = activity;
    }

    @Override
    public void o() {
        activity.setActionBar(null);
    }
}
