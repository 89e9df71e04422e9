/*
 * View model that keeps ViewModel stores keyed by string. When cleared it calls a() on every store
 * and then empties the map. Its toString lists the keys in insertion order.
 */
package navigation;

import androidx.lifecycle.b0_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class NavControllerViewModel extends androidx.lifecycle.W_2 implements ViewModelStoreProvider {

    /**
     * The keys are treated as String by toString. The values are treated as b0_2 stores by b().
     * LinkedHashMap keeps the key order stable for that listing.
     */
    public final LinkedHashMap viewModelStores = new LinkedHashMap();
    public static final navhelpers.NavUtils FACTORY = new navhelpers.NavUtils(1);

    @Override // androidx.lifecycle.W_2
    public final void b() {
        // Every store is visited before the map is cleared, so none is dropped without its a()
        // call.
        for (b0_2 store : (Collection<b0_2>) this.viewModelStores.values()) {
            store.a();
        }
        this.viewModelStores.clear();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavControllerViewModel");
        // The identity hash in hex tells instances apart, for example
        // "NavControllerViewModel{1a2b3c} ViewModelStores (x, y)".
        sb.append('{' + Integer.toHexString(System.identityHashCode(this)) + '}');
        sb.append(" ViewModelStores (");
        Iterator it = this.viewModelStores.keySet().iterator();
        while (it.hasNext()) {
            sb.append((String) it.next());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append(')');
        String result = sb.toString();
        runtime.Preconditions.checkExpressionNotNull("sb.toString()", result);
        return result;
    }
}
