/*
 * Tests that the menu opens settings and the back key returns home. Each step checks the shown
 * destination, the action bar title and the up arrow. PlatformBack swaps Robolectric's back
 * handling for the platform's, so back pops the navigation stack instead of finishing the
 * activity. The home permission row is checked on return to confirm it re-reads the overlay
 * permission.
 */
package fi.brivarex.monsteroverlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsNavigationTest.PlatformBack.class)
public class SettingsNavigationTest {
    // Robolectric's Activity.onBackPressed only finishes; this runs the platform's, which pops the
    // primary navigation fragment's child back stack first.
    @Implements(Activity.class)
    public static class PlatformBack extends ShadowActivity {
        @RealObject
        Activity real;

        @Implementation
        @Override
        protected void onBackPressed() {
            // @Direct calls Activity's own method and bypasses this shadow, so the call does not
            // loop back into it.
            reflector(Back.class, real).onBackPressed();
        }
    }

    @ForType(Activity.class)
    interface Back {
        @Direct
        void onBackPressed();
    }

    private static Fragment shown(MainActivity activity) {
        // The nav host is found in the activity's manager, and its child in the same container is
        // the current destination.
        return activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    private static void assertBar(MainActivity activity, String title, boolean up) {
        ActionBar bar = activity.getActionBar();
        assertEquals(title, bar.getTitle().toString());
        // DISPLAY_HOME_AS_UP is set only when an up arrow should show.
        assertEquals(up, (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void settingsFromTheMenuAndBackWithTheBackKey() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertBar(activity, "Monster Overlay", false);
        assertTrue(shown(activity) instanceof HomeFragment);

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_activation_settings, 0));
        // Idling runs the navigation transaction that the menu action queued.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof PrefsFragment);
        assertBar(activity, "Settings", true);

        // Granting the overlay before going back proves the home row refreshes on return.
        ShadowSettings.setCanDrawOverlays(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both down and up events are sent, as the platform needs both to handle back.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The activity must not be finishing, which shows back popped settings instead of closing
        // the app.
        assertTrue(!activity.isFinishing() && shown(activity) instanceof HomeFragment);
        assertBar(activity, "Monster Overlay", false);
        Button overlayRow = activity.findViewById(R.id.permission_status_display);
        assertEquals("OK", overlayRow.getText().toString());
    }
}
