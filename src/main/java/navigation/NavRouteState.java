/*
 * Mutable holder of a name and an untyped list of items.
 */
package navigation;

import java.util.ArrayList;

public final class NavRouteState {

    public final ArrayList items = new ArrayList();

    public String name;
}
