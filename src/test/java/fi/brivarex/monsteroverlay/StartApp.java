/*
 * Renders the launched home screen as plain text lines. The toolbar title comes first, followed by
 * the two permission status texts. The exact-alarm row is included only when its group is visible,
 * so the output has six or seven lines. The last lines give the enabled state of the start and
 * stop buttons and whether the banner container holds any view. StartAppTest compares this text as
 * a whole, and the start test only prints it.
 */
package fi.brivarex.monsteroverlay;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start command's launcher: starts MainActivity in Robolectric as Android launches it and prints the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static MainActivity launch() {
        // A MAIN action in the LAUNCHER category, the same intent the home screen sends.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static String homeScreen(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        out.append("Title: ").append(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle()).append('\n');
        row(out, activity, "Display over other apps", R.id.permission_status_display);
        row(out, activity, "Usage access", R.id.usage_stats_permission_status_display);
        if (activity.findViewById(R.id.alarm_permission_group).getVisibility() == View.VISIBLE) {
            row(out, activity, "Exact alarms", R.id.alarm_permission_status_display);
        }
        out.append("Start enabled: ").append(activity.findViewById(R.id.start_overlay_button).isEnabled()).append('\n');
        out.append("Stop enabled: ").append(activity.findViewById(R.id.stop_overlay_button).isEnabled()).append('\n');
        // Any child in the container counts as a shown banner.
        boolean banner = ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount() > 0;
        return out.append("Banner: ").append(banner ? "shown" : "none").append('\n').toString();
    }

    private static void row(StringBuilder out, MainActivity activity, String name, int id) {
        out.append(name).append(": ").append(((TextView) activity.findViewById(id)).getText()).append('\n');
    }

    @Test
    public void start() {
        System.out.println(homeScreen(launch()));
    }
}
