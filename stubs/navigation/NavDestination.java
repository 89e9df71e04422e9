// Stand-in for the navigation library's destination: an id, its graph, a label, the fragment class and its actions.
package navigation;

import java.util.HashMap;

public class NavDestination {
    public int id;
    public NavGraph parent;
    public CharSequence label;
    public String className;
    public final HashMap<Integer, NavAction> actions = new HashMap<>();

    // An action of this destination, else of the graphs around it.
    public NavAction findAction(int actionId) {
        NavAction action = actions.get(actionId);
        return action != null || parent == null ? action : parent.findAction(actionId);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ") " + (className != null ? className : "") + " label=" + label;
    }
}
