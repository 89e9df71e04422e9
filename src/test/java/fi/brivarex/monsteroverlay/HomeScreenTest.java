/*
 * Robolectric tests for the home screen of MainActivity. They cover the toolbar menu, the three
 * permission rows and their settings dialogs, the start and stop buttons, and the help and info
 * menu items. The timer sound preference is written before each launch because the exact-alarm row
 * and the alarm cancellation depend on it. OverlayService.running and AlarmReceiver.pendingIntent
 * are static and shared, so tearDown resets them after every test.
 */
package fi.brivarex.monsteroverlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import preference.PreferenceNames;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The order matters: it lines up with the dialog titles, the settings actions and the request
     * codes 1, 2 and 3 used in the dialog test.
     */
    private static final int[] ROWS = {R.id.permission_status_display, R.id.usage_stats_permission_status_display, R.id.alarm_permission_status_display};
    private static final String SERVICE = OverlayService.class.getName();
    private final Context app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = app.getSystemService(AlarmManager.class);

    @After
    public void tearDown() {
        // These statics outlive a test, so resetting them stops one test's running flag or alarm
        // from leaking into the next.
        OverlayService.running = false;
        AlarmReceiver.pendingIntent = null;
    }

    private void setTimerSound(String uri) {
        // commit writes synchronously, so the value is stored before the activity or the row
        // checks read it.
        app.getSharedPreferences(PreferenceNames.defaultPreferencesName(app), 0).edit().putString("__timer_sound", uri).commit();
    }

    private ActivityController<MainActivity> start(String timerSound) {
        setTimerSound(timerSound);
        // setup() takes the activity through create, start and resume, so the home fragment is
        // shown before the controller returns.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private void setUsageAccess(int mode) {
        // Sets the usage-stats app op for this app's uid and package through the AppOpsManager
        // shadow.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private void pendingAlarm() {
        // Stores a broadcast PendingIntent where the app looks for it and schedules it. A later
        // cancel therefore shows as no scheduled alarm.
        AlarmReceiver.pendingIntent = PendingIntent.getBroadcast(app, 0, new Intent("alarm"), PendingIntent.FLAG_IMMUTABLE);
        alarms.set(AlarmManager.RTC, 1000, AlarmReceiver.pendingIntent);
    }

    private static void assertRows(View home, boolean ok, int... ids) {
        for (int id : ids) {
            Button row = home.findViewById(id);
            assertEquals(ok ? "OK" : "DENIED", row.getText().toString());
            // Rows are green (0xff00cf00) when OK and red when DENIED, read from the default
            // colour of the tint.
            assertEquals(ok ? 0xff00cf00 : 0xffff0000, row.getBackgroundTintList().getDefaultColor());
        }
    }

    private static void assertEnabled(View home, boolean start, boolean stop) {
        assertEquals(start, home.findViewById(R.id.start_overlay_button).isEnabled());
        assertEquals(stop, home.findViewById(R.id.stop_overlay_button).isEnabled());
    }

    private static int alarmRow(View home) {
        return home.findViewById(R.id.alarm_permission_group).getVisibility();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        // Idling runs whatever the button click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsToolbarWithHomeMenuAndHomeScreen() {
        MainActivity activity = start("").get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The subtitle set through the action bar appears on the Toolbar, which shows that the
        // toolbar serves as the action bar.
        activity.getActionBar().setSubtitle("bar");
        assertEquals("bar", toolbar.getSubtitle().toString());
        assertEquals("Monster Overlay", toolbar.getTitle().toString());
        Menu menu = toolbar.getMenu();
        assertEquals(3, menu.size());
        // Checks the three menu titles in their menu order.
        assertEquals("Settings Help Info", menu.getItem(0).getTitle() + " " + menu.getItem(1).getTitle() + " " + menu.getItem(2).getTitle());
        View home = HomeFragment.instance.mView;
        // HomeFragment.instance is static; its view must sit inside the nav host container.
        assertEquals(R.id.nav_host_fragment_content_main, ((View) home.getParent()).getId());
    }

    @Test
    public void permissionRowsFollowSystemStateAndTimerSound() {
        setUsageAccess(AppOpsManager.MODE_IGNORED);
        ActivityController<MainActivity> controller = start("content://sound");
        View home = HomeFragment.instance.mView;
        // With no permissions and a sound set, every row is DENIED, the alarm row shows and both
        // buttons are disabled.
        assertRows(home, false, ROWS);
        assertEquals(View.VISIBLE, alarmRow(home));
        assertEnabled(home, false, false);

        ShadowSettings.setCanDrawOverlays(true);
        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The rows are re-read on resume, so the new permission state only shows after
        // pause().resume().
        controller.pause().resume();
        assertRows(home, true, ROWS);
        // Start is enabled once every permission is OK; stop stays disabled while the service is
        // not running.
        assertEnabled(home, true, false);

        setTimerSound("");
        // The alarm row hides when the sound is empty and comes back for any non-empty sound, with
        // no resume in between.
        assertEquals(View.GONE, alarmRow(home));
        setTimerSound("content://other");
        assertEquals(View.VISIBLE, alarmRow(home));
    }

    @Test
    public void permissionDialogsOpenSettingsWithRequestCodes() {
        MainActivity activity = start("content://sound").get();
        View home = HomeFragment.instance.mView;
        String[] titles = {"Display over other apps", "Usage access", "Exact alarms"};
        String[] actions = {".action.MANAGE_OVERLAY_PERMISSION", ".USAGE_ACCESS_SETTINGS", ".REQUEST_SCHEDULE_EXACT_ALARM"};
        IntentForResult request = null;
        // For each row: the negative button starts nothing and keeps the alarm. The positive
        // button opens the matching settings screen with request code i+1.
        for (int i = 0; i < 3; i++) {
            pendingAlarm();
            home.findViewById(ROWS[i]).performClick();
            assertEquals(titles[i], shadowOf(dialog()).getTitle().toString());
            press(AlertDialog.BUTTON_NEGATIVE);
            assertNull(shadowOf(activity).getNextStartedActivityForResult());
            assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());

            home.findViewById(ROWS[i]).performClick();
            press(AlertDialog.BUTTON_POSITIVE);
            request = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals("android.settings" + actions[i], request.intent.getAction());
            assertEquals(i + 1, request.requestCode);
            // Usage access (i == 1) opens its settings without package data; the other two target
            // this package.
            assertEquals(i == 1 ? null : "package:" + activity.getPackageName(), request.intent.getDataString());
            // Only the overlay and usage rows (i < 2) cancel the pending alarm and stop the
            // service; the exact-alarm row does neither.
            assertEquals(i < 2, shadowOf(alarms).peekNextScheduledAlarm() == null);
            assertEquals(i < 2, shadowOf(activity).getNextStoppedService() != null);
        }

        ShadowSettings.setCanDrawOverlays(true);
        // Returning from settings with the overlay now allowed refreshes that row without a
        // resume.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertRows(home, true, R.id.permission_status_display);
        home.findViewById(R.id.permission_status_display).performClick();
        // Tapping a row that is already OK shows a notice instead of sending the user to settings.
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("Permission has already been"));
    }

    @Test
    public void startAndStopRunTheService() {
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = start("");
        View home = HomeFragment.instance.mView;
        home.findViewById(R.id.start_overlay_button).performClick();
        assertEquals(SERVICE, shadowOf(controller.get()).getNextStartedService().getComponent().getClassName());

        // Robolectric only records the start intent, so the running flag is set by hand before the
        // buttons are refreshed.
        OverlayService.running = true;
        controller.pause().resume();
        assertEnabled(home, false, true);
        pendingAlarm();
        home.findViewById(R.id.stop_overlay_button).performClick();
        assertEquals(SERVICE, shadowOf(controller.get()).getNextStoppedService().getComponent().getClassName());
        // Stop both stops the service and cancels the pending alarm.
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
    }

    @Test
    public void helpOpensBrowserAndInfoShowsAbout() {
        MainActivity activity = start("").get();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.action_help, 0));
        // Help launches a view intent for the help page rather than showing anything in the app.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://monsteroverlay.example/help.html", help.getDataString());

        assertTrue(menu.performIdentifierAction(R.id.action_info, 0));
        AlertDialog info = dialog();
        assertTrue(((TextView) info.findViewById(R.id.versionText)).getText().toString().endsWith("version 1.3"));
        // Each author line has exactly one link span and a LinkMovementMethod, so its link can be
        // tapped.
        for (int id : new int[] {R.id.authorText1, R.id.authorText2}) {
            TextView author = info.findViewById(id);
            assertTrue(author.getMovementMethod() instanceof LinkMovementMethod);
            assertEquals(1, ((Spanned) author.getText()).getSpans(0, author.length(), URLSpan.class).length);
        }
        assertNotNull(((ImageView) info.findViewById(android.R.id.icon)).getDrawable());
        assertEquals("OK", info.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
