// Stand-in for the navigation library's destination-changed listener.
package b0;

import android.os.Bundle;

import navigation.NavController;
import navigation.NavDestination;

public interface a_2 {
    void a(NavController controller, NavDestination destination, Bundle arguments);
}
