/*
 * Immutable pairing of a destination id with the argument Bundle meant for it.
 */
package navigation;

import android.os.Bundle;

public final class NavDestinationArgs {

    public final int destinationId;

    public final Bundle args;

    public NavDestinationArgs(int destinationId, Bundle bundle) {
        this.destinationId = destinationId;
        this.args = bundle;
    }
}
