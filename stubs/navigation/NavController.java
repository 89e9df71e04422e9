// Stand-in for the navigation library's controller: graph, back stack, destination listeners and the navigator.
package navigation;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

import collection.NavDeque;

/**
 * Keeps one back stack and hands each shown or popped entry to a single Navigator, unlike the
 * library's controller, which picks a navigator for each destination type from a provider.
 */
public class NavController {
    // Shows an entry (stacked on the ones shown) and drops shown entries down to a count.
    public interface Navigator {
        void show(NavBackStackEntry entry, boolean stacked);

        void popTo(int count);
    }

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    public final Context context;
    public NavGraph graph;
    public final NavDeque<NavBackStackEntry> backStack = new NavDeque<>();
    public final CopyOnWriteArrayList<OnDestinationChangedListener> onDestinationChangedListeners = new CopyOnWriteArrayList<>();
    public Navigator navigator;

    public NavController(Context context) {
        this.context = context;
    }

    public NavGraph getGraph() {
        return graph;
    }

    public void setGraph(NavGraph graph) {
        this.graph = graph;
        backStack.clear();
        navigate(navhelpers.NavUtils.findStartDestination(graph), null, null);
    }

    public NavDestination getCurrentDestination() {
        return backStack.isEmpty() ? null : backStack.last().destination;
    }

    public NavDestination findDestination(int destinationId) {
        if (graph == null) {
            return null;
        }
        if (graph.id == destinationId) {
            return graph;
        }
        NavDestination current = backStack.isEmpty() ? graph : backStack.last().destination;
        if (current.id == destinationId) {
            return current;
        }
        return (current instanceof NavGraph ? (NavGraph) current : current.parent).findNode(destinationId);
    }

    public void navigate(NavDestination destination, Bundle args, NavOptions navOptions) {
        boolean popped = navOptions != null && navOptions.popUpToId != -1
                && popBackStack(navOptions.popUpToId, navOptions.popUpToInclusive, false);
        NavBackStackEntry entry = new NavBackStackEntry(destination, args);
        if (navigator != null) {
            navigator.show(entry, !backStack.isEmpty());
        }
        runtime.BooleanHolder navigated = new runtime.BooleanHolder();
        new NavigateArgsAction(navigated, this, destination, args).invoke(entry);
        if (navigated.value || popped) {
            notifyDestinationChanged();
        }
    }

    public void addEntryToBackStack(NavDestination destination, Bundle args, NavBackStackEntry entry, java.util.List restored) {
        backStack.addAll(restored);
        backStack.add(entry);
    }

    // Pops the entries above the topmost one of the destination (and it too when inclusive).
    public boolean popBackStack(int destinationId, boolean inclusive, boolean saveState) {
        // saveState is ignored in this stub, unlike the library, which saves the state of the
        // popped entries when it is true.
        int i = backStack.size() - 1;
        while (i >= 0 && backStack.get(i).destination.id != destinationId) {
            i--;
        }
        int keep = inclusive ? i : i + 1;
        if (i < 0 || keep == backStack.size()) {
            return false;
        }
        while (backStack.size() > keep) {
            backStack.removeLast();
        }
        if (navigator != null) {
            navigator.popTo(keep);
        }
        return true;
    }

    public void notifyDestinationChanged() {
        if (!backStack.isEmpty()) {
            NavBackStackEntry entry = backStack.last();
            for (OnDestinationChangedListener listener : onDestinationChangedListeners) {
                listener.onDestinationChanged(this, entry.destination, entry.c());
            }
        }
    }
}
