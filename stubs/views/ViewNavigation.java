// Stand-in for the navigation library's lookup of the controller a view or one of its parents carries.
package views;

import android.view.View;

import navigation.NavController;

public final class ViewNavigation {
    private ViewNavigation() {
    }

    public static NavController findController(View view) {
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (((View) v).getTag() instanceof NavController) {
                return (NavController) ((View) v).getTag();
            }
        }
        throw new IllegalStateException("View " + view + " does not have a NavController set");
    }
}
