/*
 * Robolectric tests of MainActivity's settings: first-run defaults and version upgrades, the
 * settings rows, an edited value reaching OverlayService, and the timer sound picker. Every test
 * first calls start, which builds the activity and waits for OverlayService.taskConfig to be
 * loaded on another thread. openSettings opens the screen through the menu and keeps its row
 * container in list. row, text and click read that container, so openSettings must run before
 * them. step stores an older version code and button set, starts a new activity and returns the
 * set that the upgrade left.
 */
package fi.brivarex.monsteroverlay;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    MainActivity activity;
    SharedPreferences prefs;
    ViewGroup list;

    void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same file name PreferenceManager gives the default preferences: the package name
        // plus "_preferences", opened with mode 0, which is private.
        prefs = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0);
        // Polls up to 500 times at 10 ms each, about 5 s in all; if the config never appears, it
        // returns without failing.
        for (int i = 0; i < 500; i++) {     // the task config loads on a background thread
            synchronized (OverlayService.lock) {
                if (OverlayService.taskConfig != null)
                    return;
            }
            Thread.sleep(10);
        }
    }

    PrefsFragment openSettings() {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_activation_settings));
        // Runs the navigation that the menu click posted, so the settings fragment exists before
        // it is looked up.
        ShadowLooper.idleMainLooper();
        Fragment host = activity.getFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        for (Fragment f : host.getChildFragmentManager().getFragments())
            if (f instanceof PrefsFragment) {
                list = (ViewGroup) ((ViewGroup) f.getView()).getChildAt(0);
                return (PrefsFragment) f;
            }
        // Reached when no child of the nav host fragment is a PrefsFragment.
        throw new AssertionError("no settings screen");
    }

    ViewGroup row(int i) {
        return (ViewGroup) list.getChildAt(i);
    }

    String text(int row, int line) {
        return ((TextView) ((ViewGroup) row(row).getChildAt(1)).getChildAt(line)).getText().toString();
    }

    AlertDialog click(int row) {
        row(row).performClick();
        // Gives the dialog shown most recently, so a row that opens no dialog yields an earlier
        // dialog or null.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    Set<String> step(int version, Set<String> buttons) throws InterruptedException {
        prefs.edit().putInt("__prefs_version_code", version).putStringSet("buttons_to_show", buttons).commit();
        start();
        assertEquals(5, prefs.getInt("__prefs_version_code", 0));
        return prefs.getStringSet("buttons_to_show", null);
    }

    @Test
    public void firstRunDefaultsAndVersionStep() throws InterruptedException {
        start();
        // The file and key that PreferenceManager.setDefaultValues uses to record that it has run.
        assertTrue(activity.getSharedPreferences("_has_set_default_values", 0).getBoolean("_has_set_default_values", false));
        assertEquals(Set.of("1", "2", "3", "4", "5", "6"), prefs.getStringSet("buttons_to_show", null));
        assertEquals("3", prefs.getString("task_level", null));
        assertEquals("80", prefs.getString("overlay_alpha", null));
        assertFalse(prefs.getBoolean("show_clock_warning", true));
        assertEquals(5, prefs.getInt("__prefs_version_code", 0));
        // Removed so the last check can show that later starts write no defaults.
        prefs.edit().remove("overlay_alpha").commit();

        // From version 4 the upgrade adds "6" to {"3"}; from versions 0, 7 and 5 the set stays as
        // written, and every start moves the version code to 5.
        assertEquals(Set.of("3", "6"), step(4, Set.of("3")));
        assertEquals(Set.of("1"), step(0, Set.of("1")));
        assertEquals(Set.of("3"), step(7, Set.of("3")));
        assertEquals(Set.of("3"), step(5, Set.of("3")));
        assertFalse(prefs.contains("overlay_alpha"));   // defaults are written on the first run only
    }

    @Test
    public void settingsScreenShowsValuesAndThresholdsFollowSwitches() throws InterruptedException {
        start();
        openSettings();
        assertEquals(11, list.getChildCount());
        for (int i = 0; i < 11; i++)
            assertEquals(8, row(i).getChildAt(0).getVisibility());   // no icon space
        assertEquals("Overlay opacity", text(2, 0));
        assertEquals("80%", text(2, 1));
        assertEquals("Next, Previous, Timer, Hide, Menu, Restart", text(4, 1));
        assertEquals("From minute 50 of each hour", text(6, 1));
        assertEquals("At tracker tasks and daily at 5:00", text(9, 1));

        AlertDialog sets = click(0);
        assertEquals(3, sets.getListView().getCount());
        assertEquals("Level route", sets.getListView().getItemAtPosition(0));
        // Picking position 1, the second entry, stores "2", and that entry's label becomes the
        // row's summary.
        sets.getListView().performItemClick(null, 1, 0);
        assertEquals("2", prefs.getString("task_set", null));
        assertEquals("Gathering loop", text(0, 1));

        assertFalse(row(6).isEnabled());
        assertFalse(row(8).isEnabled());
        row(5).performClick();
        row(7).performClick();
        assertTrue(prefs.getBoolean("show_clock_warning", false));
        assertTrue(row(6).isEnabled());
        assertTrue(row(8).isEnabled());
        // Turning row 7 off again disables only row 8, so row 7 governs row 8.
        row(7).performClick();
        assertFalse(row(8).isEnabled());
        // Turning row 7 back on keeps row 8 enabled, so its dialog can open in the loop below.
        row(7).performClick();
        for (int i : new int[] {2, 3, 6, 8}) {
            // Rows 2, 3, 6 and 8 each open a dialog whose edit field takes digits only.
            EditText edit = (EditText) shadowOf(click(i)).getView();
            assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
        }
    }

    @Test
    public void editedValueReachesOverlayService() throws InterruptedException {
        start();
        // The service is created and started before the edit, so the change can reach a running
        // service.
        OverlayService service = Robolectric.buildService(OverlayService.class).create().startCommand(0, 1).get();
        openSettings();
        AlertDialog dialog = click(2);
        ((EditText) shadowOf(dialog).getView()).setText("55");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets whatever the saved change posted to the main thread run before the service is
        // checked.
        ShadowLooper.idleMainLooper();
        assertEquals("55", prefs.getString("overlay_alpha", null));
        // The stored "55" percent becomes an alpha of 55 / 100 = 0.55.
        assertEquals(0.55f, service.overlayParams.alpha, 0.001f);
        assertEquals("55%", text(2, 1));
    }

    @Test
    public void timerSoundPicker() throws InterruptedException {
        start();
        synchronized (OverlayService.lock) {
            OverlayService.taskConfig = null;
        }
        openSettings();
        assertEquals(0, click(0).getListView().getCount());   // no config, no task sets
        assertEquals("No sound", text(10, 1));

        row(10).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is started for a result with request code 102 and asks for notification
        // sounds.
        assertEquals(102, request.requestCode);
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, request.intent.getAction());
        assertEquals(RingtoneManager.TYPE_NOTIFICATION, request.intent.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
        assertNull(request.intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        Uri tone = Uri.parse("file:///sdcard/Notifications/Chime.ogg");
        // Gives Robolectric's MediaPlayer a 1000 ms entry with no preparation delay for this URI,
        // so the app can load the chosen tone.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), prefs.getString("__timer_sound", null));
        assertEquals("Chime.ogg", text(10, 1));

        row(10).performClick();
        request = shadowOf(activity).getNextStartedActivityForResult();
        // The stored sound is now passed to the picker as its current choice.
        assertEquals(tone, request.intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
        // A cancelled pick leaves the stored sound unchanged.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(tone.toString(), prefs.getString("__timer_sound", null));
        // An OK result with no picked URI stores an empty string, which the summary shows as "No
        // sound".
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals("", prefs.getString("__timer_sound", null));
        assertEquals("No sound", text(10, 1));
    }
}
