// Stand-in for the navigation library's graph: a destination holding destinations and a start destination.
package navigation;

import java.util.HashMap;

public class NavGraph extends NavDestination {
    public final HashMap<Integer, NavDestination> nodes = new HashMap<>();
    public int startDestinationId;

    public void addDestination(NavDestination destination) {
        destination.parent = this;
        nodes.put(destination.id, destination);
    }

    // A destination of this graph, else of the graphs around it.
    public NavDestination findNode(int nodeId) {
        NavDestination node = nodes.get(nodeId);
        return node != null || parent == null ? node : parent.findNode(nodeId);
    }
}
