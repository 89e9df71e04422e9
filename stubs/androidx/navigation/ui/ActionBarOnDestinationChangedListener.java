// Stand-in for the navigation UI's action bar updater: destination label as title, Up arrow off top-level destinations.
package androidx.navigation.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import navigation.NavController;
import navigation.NavDestination;

public class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
    private final Activity activity;
    private final AppBarConfiguration configuration;

    public ActionBarOnDestinationChangedListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar bar = activity.getActionBar();
        // A missing bar is skipped here; the library throws IllegalStateException and also fills
        // {argument} label placeholders.
        if (bar == null) {
            return;
        }
        if (destination.label != null) {
            bar.setTitle(destination.label);
        }
        bar.setDisplayHomeAsUpEnabled(!configuration.topLevelDestinationIds.contains(destination.id));
    }
}
