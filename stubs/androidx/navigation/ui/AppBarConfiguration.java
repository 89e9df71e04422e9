// Stand-in for the navigation UI's app bar configuration: the top-level destinations (no Up arrow).
package androidx.navigation.ui;

import java.util.Set;

public class AppBarConfiguration {
    public final Set<Integer> topLevelDestinationIds;

    public AppBarConfiguration(Set<Integer> topLevelDestinationIds) {
        this.topLevelDestinationIds = topLevelDestinationIds;
    }
}
