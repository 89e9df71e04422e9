// Stand-in for the navigation UI's app bar configuration: the top-level destinations (no Up arrow).
package b0;

import java.util.Set;

public class c_2 {
    public final Set<Integer> topLevelDestinationIds;

    public c_2(Set<Integer> topLevelDestinationIds) {
        this.topLevelDestinationIds = topLevelDestinationIds;
    }
}
