// Stand-in for the navigation UI's action bar updater: destination label as title, Up arrow off top-level destinations.
package b0;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;

import navigation.NavController;
import navigation.NavDestination;

public class b_2 implements a_2 {
    private final Activity activity;
    private final c_2 configuration;

    public b_2(Activity activity, c_2 configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void a(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar bar = activity.getActionBar();
        if (bar == null) {
            return;
        }
        if (destination.label != null) {
            bar.setTitle(destination.label);
        }
        bar.setDisplayHomeAsUpEnabled(!configuration.topLevelDestinationIds.contains(destination.id));
    }
}
