// Stand-in for the navigation library's host fragment: owns the controller, shows destinations as child fragments.
package androidx.navigation.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import navigation.NavAction;
import navigation.NavBackStackEntry;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavGraph;

import org.xmlpull.v1.XmlPullParser;

/**
 * Unlike the library's host, which hands destinations to a FragmentNavigator and reads
 * app:navGraph through styled attributes, this fragment itself shows destinations as child
 * fragments and reads any attribute named navGraph.
 */
public class NavHostFragment extends androidx.fragment.app.Fragment implements NavController.Navigator, FragmentManager.OnBackStackChangedListener {
    private int graphId;
    private NavController controller;

    public final NavController W() {
        return controller;
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Becomes the primary navigation fragment unconditionally here, where the library's host
        // does so only when app:defaultNavHost is true.
        super.onCreate(savedInstanceState);
        // The activity's back key then pops this fragment's child back stack first.
        getFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        getChildFragmentManager().addOnBackStackChangedListener(this);
        controller = new NavController(getContext());
        controller.navigator = this;
        if (graphId != 0) {
            try {
                controller.setGraph(inflateGraph(graphId));
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot read navigation graph " + graphId, e);
            }
        }
    }

    @Override
    public View B(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FrameLayout frame = new FrameLayout(layoutInflater.getContext());
        frame.setId(getId());
        frame.setTag(controller);
        return frame;
    }

    @Override
    public void show(NavBackStackEntry entry, boolean stacked) {
        Fragment fragment = Fragment.instantiate(getContext(), entry.destination.className, entry.arguments);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction().replace(getId(), fragment);
        if (stacked) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public void popTo(int count) {
        FragmentManager manager = getChildFragmentManager();
        while (manager.getBackStackEntryCount() > count - 1 && manager.popBackStackImmediate()) {
        }
    }

    // The child back stack holds one transaction per entry above the first; one popped there (the back key)
    // pops the controller's entry too.
    @Override
    public void onBackStackChanged() {
        int count = getChildFragmentManager().getBackStackEntryCount();
        if (count < controller.backStack.size() - 1) {
            while (controller.backStack.size() > count + 1) {
                controller.backStack.removeLast();
            }
            controller.notifyDestinationChanged();
        }
    }

    private NavGraph inflateGraph(int resId) throws Exception {
        XmlResourceParser parser = getResources().getXml(resId);
        NavGraph root = null;
        NavDestination current = null;
        // Only action tags are handled apart here; any other start tag, argument, deepLink and
        // include among them, becomes a destination, where the library's NavInflater treats those
        // tags specially.
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String tag = parser.getName();
            if (event == XmlPullParser.END_TAG && !"action".equals(tag)) {
                current = current.parent;
            } else if (event == XmlPullParser.START_TAG && "action".equals(tag)) {
                NavAction action = new NavAction(parser.getAttributeResourceValue(attr(parser, "destination"), 0));
                current.actions.put(parser.getAttributeResourceValue(attr(parser, "id"), 0), action);
            } else if (event == XmlPullParser.START_TAG) {
                NavDestination destination = "navigation".equals(tag) ? new NavGraph() : new NavDestination();
                destination.id = parser.getAttributeResourceValue(attr(parser, "id"), 0);
                int label = attr(parser, "label");
                if (label >= 0) {
                    int labelId = parser.getAttributeResourceValue(label, 0);
                    destination.label = labelId != 0 ? getResources().getText(labelId) : parser.getAttributeValue(label);
                }
                if (destination instanceof NavGraph) {
                    ((NavGraph) destination).startDestinationId = parser.getAttributeResourceValue(attr(parser, "startDestination"), 0);
                } else {
                    destination.className = parser.getAttributeValue(attr(parser, "name"));
                }
                if (current == null) {
                    root = (NavGraph) destination;
                } else {
                    ((NavGraph) current).addDestination(destination);
                }
                current = destination;
            }
        }
        parser.close();
        return root;
    }

    private static int attr(XmlResourceParser parser, String name) {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (name.equals(parser.getAttributeName(i))) {
                return i;
            }
        }
        return -1;
    }
}
