// Stand-in for the navigation library's action: the destination it leads to, its options and default arguments.
package navigation;

import android.os.Bundle;

public class NavAction {
    public final int destinationId;
    public NavOptions navOptions;
    public Bundle defaultArguments;

    public NavAction(int destinationId) {
        this.destinationId = destinationId;
    }
}
