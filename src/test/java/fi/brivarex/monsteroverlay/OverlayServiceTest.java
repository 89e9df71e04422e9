/*
 * Robolectric tests for OverlayService: its windows, tasks, timer, warnings, visibility, menu,
 * broadcasts and time rules. setUp clears the static task config and pending alarm and writes
 * default preferences. start() then waits for the task config to load. idle() advances the main
 * looper's clock so the service's repeating runnables fire, and tearDown destroys the service only
 * if it is still running.
 */
package fi.brivarex.monsteroverlay;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.time.*;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import preference.PreferenceNames;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    Context ctx = RuntimeEnvironment.getApplication();
    SharedPreferences prefs;
    ServiceController<OverlayService> sc;
    OverlayService s;

    @Before
    public void setUp() {
        // The config is static, so without this reset a config loaded by an earlier test would
        // skip the load path.
        OverlayService.taskConfig = null;
        AlarmReceiver.pendingIntent = null;
        prefs = ctx.getSharedPreferences(PreferenceNames.defaultPreferencesName(ctx), 0);
        // All six buttons are shown, and the tests start from task set 1 at level 30.
        prefs.edit().putStringSet("buttons_to_show", Set.of("1", "2", "3", "4", "5", "6"))
                .putString("task_set", "1").putString("task_level", "30").commit();
    }

    @After
    public void tearDown() {
        OverlayService.usagePermissionGranted = false;
        // Skips the teardown when no service was built or a test already destroyed it; destroying
        // it again is not attempted.
        if (sc == null || !OverlayService.running) return;
        idle(20); // frames run between taps on a device
        sc.destroy();
    }

    void start() throws Exception {
        // create() then startCommand with flags 0 and start id 1.
        sc = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1);
        s = sc.get();
        // the task config loads on another thread, then on the main one
        for (int i = 0; i < 500 && s.taskList == null; i++) {
            Thread.sleep(10);
            idle(0);
        }
        idle(20);
    }

    void idle(long ms) {
        // idleFor moves the clock, so postDelayed work runs: time views every 500 ms and
        // visibility every 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    List<View> windows() {
        // The views that the WindowManager shadow recorded as added windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(ctx.getSystemService(WindowManager.class))).getViews();
    }

    TextView tv(int id) {
        return s.overlayView.findViewById(id);
    }

    String text(int id) {
        return tv(id).getText().toString();
    }

    @Test
    public void startShowsNotificationOverlayAndButtons_stopRemovesThem() throws Exception {
        start();
        assertEquals(R.drawable.ic_overlay_notification, shadowOf(s).getLastForegroundNotification().getSmallIcon().getResId());
        // The overlay and its buttons make eight windows.
        assertEquals(8, windows().size());
        // the buttons are placed after the overlay's layout, the dismiss button last
        assertTrue(((WindowManager.LayoutParams) s.dismissButton.getLayoutParams()).y > 0);
        sc.destroy();
        // Destroy removes every window and clears the running flag.
        assertEquals(0, windows().size());
        assertFalse(OverlayService.running);
    }

    @Test
    public void tasksShowWithLevelWrapAroundAndRedraw() throws Exception {
        start();
        assertEquals("Defeat a level 30 monster", text(R.id.taskText));
        assertEquals("Defeat two level 29 monsters", text(R.id.nextTaskText));
        assertEquals("(Tempered hunt after 1)", text(R.id.specialText));
        // Going back from task 0 wraps to the last index, 5, and the index is stored under
        // __current_task; going forward wraps back to 0.
        s.prevButton.performClick();
        assertEquals("Defeat a level 30 monster in a group", text(R.id.taskText));
        assertEquals(5, prefs.getInt("__current_task", -1));
        s.nextButton.performClick();
        assertEquals(0, prefs.getInt("__current_task", -1));
        prefs.edit().putString("task_level", "12").commit();
        // Committed preference changes redraw the task text at once, without a restart.
        assertEquals("Defeat a level 12 monster", text(R.id.taskText));
        prefs.edit().putString("task_set", "2").commit();
        assertEquals("Gather at three points", text(R.id.taskText));
    }

    @Test
    public void timerStartsStopsCountsDownRestartsAndRings() throws Exception {
        // A non-empty sound makes TimerController.save schedule an alarm rather than cancel one.
        prefs.edit().putString("__timer_sound", "file:///ring.ogg").commit();
        start();
        AlarmManager am = ctx.getSystemService(AlarmManager.class);
        s.timerButton.performClick();
        // A tap starts a 900-second timer, shown as mm:ss.
        assertEquals(900, OverlayService.timerController.period);
        assertNotNull(shadowOf(am).peekNextScheduledAlarm());
        assertTrue(text(R.id.timerText).matches("\\d\\d:\\d\\d"));
        s.timerButton.performClick();
        assertNull(OverlayService.timerController.start);
        // A second tap clears the start, so save cancels the alarm and the timer text is hidden.
        assertNull(shadowOf(am).peekNextScheduledAlarm());
        assertEquals(View.GONE, tv(R.id.timerText).getVisibility());
        s.timerButton.performClick();
        s.restartButton.performClick();
        // Restart while running marks the text with a " (restarted)" suffix.
        assertTrue(text(R.id.timerText).endsWith(" (restarted)"));

        // A long press starts an hourly timer (period 3600) at the top of the current hour and
        // drops the restarted mark.
        s.timerButton.performLongClick();
        Instant hour = ZonedDateTime.now().truncatedTo(ChronoUnit.HOURS).toInstant();
        assertEquals(hour, OverlayService.timerController.start);
        assertFalse(text(R.id.timerText).contains("restarted"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
        assertNotNull(alarm);

        sc.destroy();
        start();
        // After a destroy and a fresh start, the timer comes back from its saved preferences.
        assertEquals(hour, OverlayService.timerController.start);
        assertEquals(3600, OverlayService.timerController.period);

        // Registers the ring URI with a 1000 ms duration, so the shadow player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, Uri.parse("file:///ring.ogg")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        MediaPlayer[] played = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played[0] = player);
        Instant before = Instant.now();
        // Firing the alarm plays the sound and starts a new 900-second timer that begins between
        // alignToPeriodStart(before) and now; a new alarm is scheduled.
        shadowOf(am).fireAlarm(alarm);
        idle(0);
        assertTrue(played[0].isPlaying());
        assertEquals(900, OverlayService.timerController.period);
        Instant l = OverlayService.timerController.start;
        assertFalse(l.isBefore(OverlayService.alignToPeriodStart(before)) || l.isAfter(Instant.now()));
        assertNotNull(shadowOf(am).peekNextScheduledAlarm());
    }

    @Test
    public void warningsAndDisplay() throws Exception {
        start();
        // A threshold of minute 0 puts every minute of the hour in range, so the clock warning
        // shows.
        prefs.edit().putBoolean("show_clock_warning", true).putString("clock_warning_threshold", "0").commit();
        assertEquals(View.VISIBLE, tv(R.id.clockText).getVisibility());

        prefs.edit().putBoolean("show_battery_warning", true).putString("battery_warning_threshold", "15").commit();
        // Level 10 of scale 100 is 10%, under the threshold of 15, so the battery warning shows
        // with that number.
        ctx.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10).putExtra("scale", 100));
        idle(1000);
        assertEquals("Battery low - 10%", text(R.id.batteryText));
        assertEquals(View.VISIBLE, tv(R.id.batteryText).getVisibility());

        // After four forward taps the tracker warning is visible. Dismiss makes it INVISIBLE until
        // nextTrackerReminder passes, and the 500 ms tick then shows it again.
        for (int i = 0; i < 4; i++) s.nextButton.performClick();
        assertEquals(View.VISIBLE, tv(R.id.trackerWarningText).getVisibility());
        s.dismissButton.performClick();
        assertEquals(View.INVISIBLE, tv(R.id.trackerWarningText).getVisibility());
        s.nextTrackerReminder = Instant.now().minusSeconds(1);
        idle(500);
        assertEquals(View.VISIBLE, tv(R.id.trackerWarningText).getVisibility());

        // The hide button toggles the overlay between GONE and VISIBLE.
        s.hideButton.performClick();
        assertEquals(View.GONE, s.overlayView.getVisibility());
        s.hideButton.performClick();
        assertEquals(View.VISIBLE, s.overlayView.getVisibility());

        prefs.edit().putStringSet("buttons_to_show", Set.of("1")).commit();
        // With only button "1" in the set, the next button shows and the previous button is gone.
        assertEquals(View.VISIBLE, s.nextButton.getVisibility());
        assertEquals(View.GONE, s.prevButton.getVisibility());

        prefs.edit().putString("overlay_alpha", "50").putString("overlay_text_background_alpha", "40").commit();
        assertEquals(0.5f, ((WindowManager.LayoutParams) s.overlayView.getLayoutParams()).alpha, 0.001f);
        // 50% sets the window alpha to 0.5; 40% of 255 is 102 for the text background.
        assertEquals(102, tv(R.id.taskText).getBackground().getAlpha(), 1);

        // With usage access, another app coming to the front hides the overlay on the next
        // visibility tick, and this app coming back shows it again.
        OverlayService.usagePermissionGranted = true;
        UsageStatsManager usm = ctx.getSystemService(UsageStatsManager.class);
        shadowOf(usm).addEvent("other.app", System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
        idle(1000);
        assertEquals(View.GONE, s.overlayView.getVisibility());
        // The sleeps keep the two event timestamps apart and in order, so the later event is the
        // one that counts.
        Thread.sleep(5);
        shadowOf(usm).addEvent(ctx.getPackageName(), System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED);
        Thread.sleep(5);
        idle(1000);
        assertEquals(View.VISIBLE, s.overlayView.getVisibility());
    }

    @Test
    public void menuOpensClosesAndGoesOnDoubleTap() throws Exception {
        start();
        s.menuButton.performClick();
        // Opening the menu adds a ninth window; a second menu tap closes it and clears menuView.
        assertEquals(9, windows().size());
        s.menuButton.performClick();
        assertNull(s.menuView);
        s.menuButton.performClick();
        // Tapping the menu view itself also closes the menu.
        s.menuView.performClick();
        assertEquals(8, windows().size());
        s.menuButton.performClick();
        View main = s.menuView.findViewById(R.id.menuMainButton);
        // One tap on the main menu button keeps the menu; a second tap closes it.
        main.performClick();
        assertNotNull(s.menuView);
        main.performClick();
        assertNull(s.menuView);
        assertEquals(8, windows().size());
    }

    @Test
    public void broadcastActionsStopTimerAndHideOverlay() throws Exception {
        start();
        s.timerButton.performClick();
        // Each broadcast is handled after idle(0): the first stops the timer, the second hides the
        // overlay.
        ctx.sendBroadcast(new Intent("fi.example.monsteroverlay.ACTION_TIMER_OFF"));
        idle(0);
        assertNull(OverlayService.timerController.start);
        ctx.sendBroadcast(new Intent("fi.example.monsteroverlay.ACTION_OVERLAY_HIDE"));
        idle(0);
        assertEquals(View.GONE, s.overlayView.getVisibility());
    }

    @Test
    public void rules() throws Exception {
        ZoneId z = ZoneId.systemDefault();
        Instant late = ZonedDateTime.of(2024, 5, 1, 14, 52, 10, 0, z).toInstant();
        // 14:52:10 aligns down to 14:45:00, while 14:30:20 stays as it is.
        assertEquals(ZonedDateTime.of(2024, 5, 1, 14, 45, 0, 0, z).toInstant(), OverlayService.alignToPeriodStart(late));
        Instant early = ZonedDateTime.of(2024, 5, 1, 14, 30, 20, 0, z).toInstant();
        assertEquals(early, OverlayService.alignToPeriodStart(early));

        start();
        assertEquals("Defeat three level 28 monsters", s.getTaskText(3));
        // Index 6 is past the six tasks and gives an empty string.
        assertEquals("", s.getTaskText(6));

        OverlayService.timerController.set(Instant.now().minusSeconds(100), 900);
        idle(500);
        // 100 s into a 900 s period leaves 800 s, shown as 13:20.
        assertEquals("13:20", text(R.id.timerText));
        OverlayService.timerController.set(Instant.now().minusSeconds(1000), 900);
        idle(500);
        // 1000 s elapsed also shows 13:20, since 1000 mod 900 is 100, so the countdown wraps each
        // period.
        assertEquals("13:20", text(R.id.timerText));

        // the next reminder is 05:00 local: the same day before 05:00, else the next day
        TimeZone saved = TimeZone.getDefault();
        try {
            for (int hour : new int[] {3, 12}) {
                // Picks the offset that makes the local hour equal the target. With UTC hour 20,
                // hour 3 gives floorMod(-17, 24) = 7, so +7. Hour 12 gives 16, which is above 14,
                // so -8.
                int off = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
                TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(off > 14 ? off - 24 : off)));
                // Clearing the reminder makes the next 500 ms tick compute it again in the new
                // zone.
                s.nextTrackerReminder = null;
                idle(500);
                ZonedDateTime r = s.nextTrackerReminder.atZone(ZoneId.systemDefault());
                assertEquals(LocalTime.of(5, 0), r.toLocalTime());
                assertEquals(ZonedDateTime.now().toLocalDate().plusDays(hour < 5 ? 0 : 1), r.toLocalDate());
            }
        } finally {
            // Restores the default zone so the changed zone does not leak into other tests.
            TimeZone.setDefault(saved);
        }
    }
}
