/*
 * Unit tests for navigation helpers, each built directly without an activity. A navigate action is
 * checked for marking its holder and pushing the entry it is given. The bundle-key check answers
 * per key, and its error names a different argument depending on its mode. NavControllerViewModel
 * is checked for clearing every stored ViewModelStore and listing their keys in toString.
 * NavigateAction is checked for resetting all four animations and setting popUpTo only for a
 * destination outside the controller's graph.
 */
package navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import androidx.lifecycle.W_2;
import androidx.lifecycle.b0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigationPiecesTest {
    @Test
    public void navigateArgsActionMarksAndAddsTheEntry() {
        // A new controller has an empty back stack, so a size of 1 shows exactly one push.
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        NavDestination destination = new NavDestination();
        runtime.BooleanHolder navigated = new runtime.BooleanHolder();
        NavBackStackEntry entry = new NavBackStackEntry(destination, null);
        new NavigateArgsAction(navigated, controller, destination, null).invoke(entry);
        assertTrue(navigated.value);
        assertEquals(1, controller.backStack.size());
        assertSame(entry, controller.backStack.last());
    }

    @Test
    public void missingBundleKeyCheckAnswersForEachKey() {
        Bundle bundle = new Bundle();
        // "present" is stored with a null value, so the check must test whether the key exists,
        // not whether its value is set.
        bundle.putString("present", null);
        for (int mode = 0; mode < 2; mode++) {
            MissingBundleKeyCheck check = new MissingBundleKeyCheck(mode, bundle);
            assertEquals(Boolean.FALSE, check.invoke("present"));
            assertEquals(Boolean.TRUE, check.invoke("absent"));
            try {
                check.invoke(null);
                fail();
            } catch (NullPointerException e) {
                // Mode 0 names the null argument "argName" and mode 1 names it "key" at the end of
                // the message.
                assertTrue(e.getMessage().endsWith(mode == 0 ? "argName" : "key"));
            }
        }
    }

    @Test
    public void navControllerViewModelClearsAndListsItsStores() {
        NavControllerViewModel viewModel = new NavControllerViewModel();
        int[] cleared = new int[1];
        for (String key : new String[] {"first", "second"}) {
            b0_2 store = new b0_2();
            // Each store holds one ViewModel whose b() counts clears, so two stores should give a
            // count of 2.
            store.map.put("vm", new W_2() {
                @Override
                public void b() {
                    cleared[0]++;
                }
            });
            viewModel.viewModelStores.put(key, store);
        }
        String hash = Integer.toHexString(System.identityHashCode(viewModel));
        // The expected text is the identity hash in hex followed by the store keys in insertion
        // order.
        assertEquals("NavControllerViewModel{" + hash + "} ViewModelStores (first, second)", viewModel.toString());
        // b() clears each store and then empties the map, so toString then lists "()".
        viewModel.b();
        assertEquals(2, cleared[0]);
        assertTrue(viewModel.viewModelStores.isEmpty());
        assertEquals("NavControllerViewModel{" + hash + "} ViewModelStores ()", viewModel.toString());
    }

    /**
     * Presets all four animations to 7 and inclusive to true, then runs NavigateAction with 0 for
     * the given destination. It checks that the action returns UnitValue.INSTANCE and that every
     * animation was reset to -1, and returns the builder so the caller can check popUpTo.
     */
    private static NavOptionsBuilder options(NavDestination state, NavController controller) {
        NavOptionsBuilder builder = new NavOptionsBuilder();
        builder.builder.enterAnim = builder.builder.exitAnim = builder.builder.popEnterAnim = builder.builder.popExitAnim = 7;
        builder.inclusive = true;
        assertSame(core.UnitValue.INSTANCE, new NavigateAction(state, 0, controller).invoke(builder));
        assertEquals(-1, builder.builder.enterAnim);
        assertEquals(-1, builder.builder.exitAnim);
        assertEquals(-1, builder.builder.popEnterAnim);
        assertEquals(-1, builder.builder.popExitAnim);
        return builder;
    }

    @Test
    public void navigateActionSetsAnimationsAndPopsUpOnlyOutsideTheCurrentGraph() {
        // Graph 1 starts at destination 2, which is home; the controller is given this graph.
        NavGraph graph = new NavGraph();
        graph.id = 1;
        graph.startDestinationId = 2;
        NavDestination home = new NavDestination();
        home.id = 2;
        graph.addDestination(home);
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        controller.setGraph(graph);

        // For home, and for the current graph itself, popUpToId stays -1, and inclusive keeps its
        // preset value of true.
        assertEquals(-1, options(home, controller).popUpToId);
        NavOptionsBuilder inGraph = options(graph, controller);
        assertEquals(-1, inGraph.popUpToId);
        assertTrue(inGraph.inclusive);
        NavOptionsBuilder otherGraph = options(new NavGraph(), controller);
        // A fresh NavGraph is not the controller's graph, so popUpTo is set to 2, the current
        // graph's start destination.
        assertEquals(2, otherGraph.popUpToId);
    }
}
