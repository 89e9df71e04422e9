/*
 * Callback handed one back stack entry. It records that navigation happened, then asks the
 * NavController to add the stored destination and arguments to the back stack, using that entry
 * and an empty list.
 */
package navigation;

import android.os.Bundle;

public final class NavigateArgsAction extends runtime.FunctionLambda implements functions.UnaryFunction {
    public final runtime.BooleanHolder navigated;
    public final NavController navController;
    public final NavDestination destination;

    public NavigateArgsAction(runtime.BooleanHolder navigated, NavController navController, NavDestination navDestination, Bundle bundle) {
        super(1);
        this.navigated = navigated;
        this.navController = navController;
        this.destination = navDestination;
        this.args = bundle;
    }

    @Override // functions.UnaryFunction
    public final Object invoke(Object obj) {
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
        runtime.Preconditions.checkParameterNotNull("it", navBackStackEntry);
        // The shared flag is set before the entry is added, so the caller can see the callback ran
        // even if adding throws.
        this.navigated.value = true;
        collections.EmptyList emptyList = collections.EmptyList.INSTANCE;
        // The empty list is the last argument, so no extra entries are passed along.
        this.navController.addEntryToBackStack(this.destination, this.args, navBackStackEntry, emptyList);
        return core.UnitValue.INSTANCE;
    }

    public final Bundle args;
}
