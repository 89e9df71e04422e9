// Stand-in for the navigation library's graph helpers and its view model factory (by mode).
package navhelpers;

import navigation.NavDestination;
import navigation.NavGraph;

public final class NavUtils {
    public final int mode;

    public NavUtils(int mode) {
        this.mode = mode;
    }

    // Follows start destinations down through nested graphs.
    public static NavDestination findStartDestination(NavGraph graph) {
        NavDestination destination = graph;
        while (destination instanceof NavGraph) {
            NavGraph nested = (NavGraph) destination;
            destination = nested.nodes.get(nested.startDestinationId);
        }
        return destination;
    }
}
