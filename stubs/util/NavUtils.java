// Stand-in for the navigation library's display name of an id: the resource name, else the number.
package util;

import android.content.Context;
import android.content.res.Resources;

public final class NavUtils {
    private NavUtils() {
    }

    public static String displayName(Context context, int id) {
        try {
            return context.getResources().getResourceName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }
}
