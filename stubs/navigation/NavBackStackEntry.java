// Stand-in for the navigation library's back stack entry: a destination with its arguments.
package navigation;

import android.os.Bundle;

public class NavBackStackEntry {
    public final NavDestination destination;
    public final Bundle arguments;

    public NavBackStackEntry(NavDestination destination, Bundle arguments) {
        this.destination = destination;
        this.arguments = arguments;
    }

    public Bundle c() {
        return arguments;
    }
}
