/*
 * Builds the overlay's settings screen and handles its timer sound choice. X installs the screen,
 * fills the "task_set" list from OverlayService.taskConfig, and attaches summary providers, switch
 * listeners and edit-text bind callbacks. It then shows the current timer sound title and walks
 * the screen's preferences to reset J_3. Clicking "timer_sound_pref" goes through c, which opens
 * the system ringtone picker with request code 102; x receives that result, stores it under
 * "__timer_sound" in the shared preferences file named by PreferenceNames.defaultPreferencesName,
 * and refreshes the summary. getTimerSoundTitle turns the stored value into a title for both X and
 * x.
 */
package fi.brivarex.monsteroverlay;

import prefs.PrefSummaryProvider;

import overlay.ui.PrefChangeListener;

import preference.PreferenceNames;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrefsFragment extends PreferenceFragmentCompat
{
    public static final int NO_STATE = 0;

    @Override
    public final void X() {
        PreferenceNames preferenceManager = this.f0;
        // Fails fast when f0 is still null, before any of the steps below run.
        if (preferenceManager == null)
            throw new RuntimeException("This should be called after super.onCreate.");
        PreferenceScreen preferenceScreen = preferenceManager.d(requireContext(), preferenceManager.h);
        PreferenceGroup prefScreen = preferenceManager.h;
        // The new screen is stored only when it differs from the one in h. The old one, if any,
        // gets n() first and h0 is set. When i0 is set, a what=1 message is posted to k0 unless
        // one is already queued, so repeated swaps leave at most one pending.
        if (preferenceScreen != prefScreen) {
            if (prefScreen != null)
                prefScreen.n();
            preferenceManager.h = preferenceScreen;
            h0 = true;
            if (i0) {
                Handler handler = this.k0;
                if (!handler.hasMessages(1))
                    handler.obtainMessage(1).sendToTarget();
            }
        }

        /** Prepare task set list.. */
        ListPreference tsList = (ListPreference)W("task_set");
        // Holds two parallel arrays, matched by position: entry values at index 0 and entry names
        // at index 1.
        Object[] o;
        try {
            // The lock is held for the whole read, so both arrays are filled from the same pass
            // over "task_sets".
            synchronized (OverlayService.lock) {
                JSONArray taskSets = OverlayService.taskConfig.getJSONArray("task_sets");

                String[] sValues = new String[taskSets.length()];
                String[] sNames = new String[taskSets.length()];
                for (int i = 0; i < taskSets.length(); i++) {
                    JSONObject ts = taskSets.getJSONObject(i);
                    // Ids are stored as strings: an element {"id": 3, "name": "Daily"} gives value
                    // "3" at the same index as entry "Daily".
                    sValues[i] = String.valueOf(ts.getInt("id"));
                    sNames[i] = ts.getString("name");
                }
                o = new Object[]{sValues, sNames};
            }
        }
        catch (Exception e) {
            // Any failure here, such as a missing "task_sets" key, a non-integer id or a null
            // taskConfig, is only logged. o becomes null and the list falls back to empty arrays
            // below.
            Log.e("OverlayService", "EXCEPTION: " + e.toString());
            o = null;
        }
        if (o != null) {
            tsList.mEntryValues = (String[])o[0];
            tsList.D((String[])o[1]);
        } else {
            tsList.mEntryValues = new String[]{};
            tsList.D(new String[]{});
        }

        /** Install summary providers for the alpha values. */
        W("overlay_alpha").w(new PrefSummaryProvider(1));
        // Each provider is built with its own integer, 1 and 3 here; the same class is reused
        // below with 4 to 9 and 2.
        W("overlay_text_background_alpha").w(new PrefSummaryProvider(3));

        /** Clock warning threshold is only applicable when 'show_clock_warning' is true. */
        SwitchPreference swPref = (SwitchPreference)W("show_clock_warning");
        if (swPref.V) {
            W("clock_warning_threshold").x(true);
        }
        // The clock switch listener is built with 0, the battery switch listener below with 1.
        swPref.m = new PrefChangeListener(this, 0);
        W("clock_warning_threshold").w(new PrefSummaryProvider(4));

        /** Battery warning threshold is only applicable when 'show_battery_warning' is true. */
        swPref = (SwitchPreference)W("show_battery_warning");
        if (swPref.V) {
            W("battery_warning_threshold").x(true);
        }
        swPref.m = new PrefChangeListener(this, 1);
        W("battery_warning_threshold").w(new PrefSummaryProvider(5));

        /** Summary provider for "buttons_to_show". */
        W("buttons_to_show").w(new PrefSummaryProvider(6));

        /** Show the title of the chosen timer sound as the summary of "timer_sound_pref". */
        SharedPreferences prefs = getContext().getSharedPreferences(PreferenceNames.defaultPreferencesName(getContext()), Context.MODE_PRIVATE);
        // The summary is set here from the stored value; x sets it again after each pick.
        W("timer_sound_pref").v(getTimerSoundTitle(prefs));

        /** Callbacks for the editable fields. */
        ((EditTextPreference)W("overlay_alpha")).mOnBindEditTextListener = new PrefSummaryProvider(7);
        ((EditTextPreference)W("overlay_text_background_alpha")).mOnBindEditTextListener = new PrefSummaryProvider(8);
        ((EditTextPreference)W("clock_warning_threshold")).mOnBindEditTextListener = new PrefSummaryProvider(9);
        ((EditTextPreference)W("battery_warning_threshold")).mOnBindEditTextListener = new PrefSummaryProvider(2);

        /**
         * Clear the flag of every preference on the screen that has it set
         * and notify that preference.
         */
        PreferenceGroup prefGroup = this.f0.h;
        // The instanceof test is also false for null, so with no screen the loop is skipped.
        if (prefGroup instanceof PreferenceGroup) {
            // The count is read once before the loop starts.
            int initialCount = prefGroup.W.size();
            Log.d("PrefsFragment", initialCount + " preferences found.");

            for (int i = 0; i < initialCount; i++) {
                Preference preference = prefGroup.C(i);
                Log.d("PrefsFragment", "    " + preference.p);
                if(preference.J_3) {
                    preference.J_3 = false;
                    preference.h();
                }
            }
        }
    }

    /**
     * Maps the stored "__timer_sound" value to a title. null gives "Default". An empty string
     * gives "No sound", and a missing key also yields one through the "" default. Anything else is
     * parsed as a URI, and the ringtone's own title is returned.
     */
    public final String getTimerSoundTitle(SharedPreferences prefs) {
        String title;
        String timerSound = prefs.getString("__timer_sound", "");
        if (timerSound == null)
            title = "Default";
        else if (timerSound.isEmpty())
            title = "No sound";
        else {
            Ringtone tone = RingtoneManager.getRingtone(getContext(), Uri.parse(timerSound));
            title = tone.getTitle(getContext());
        }
        return title;
    }

    /**
     * For "timer_sound_pref" this launches the ringtone picker for notification sounds, with
     * default and silent entries, and returns true without calling super. Any other preference is
     * passed to super.c.
     */
    @Override
    public final boolean c(Preference preference) {
        if (preference.t.equals("timer_sound_pref")) {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
            Uri defaultUri = Settings.System.DEFAULT_NOTIFICATION_URI;
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultUri);

            SharedPreferences prefs = getContext().getSharedPreferences(PreferenceNames.defaultPreferencesName(getContext()), Context.MODE_PRIVATE);
            String timerSound = prefs.getString("__timer_sound", "");
            // Preselects the current choice. An empty string marks silence and is passed as a null
            // URI, and a stored URI is passed as parsed. A null value preselects the system
            // default notification URI.
            if (timerSound != null) {
                if (timerSound.length() == 0)
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, (Uri)null);
                else
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(timerSound));
            } else
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, defaultUri);

            // Request code 102 is what x checks to recognise this picker's result.
            startActivityForResult(intent, 102);
            return true;
        }
        return super.c(preference);
    }

    @Override
    public final void x(int requestCode, int resultCode, Intent data) {
        // Only a result with request code 102 and non-null data is handled here; every other
        // result goes to super.x.
        if (requestCode == 102 && data != null) {
            Uri ringtone = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            SharedPreferences prefs = getContext().getSharedPreferences(PreferenceNames.defaultPreferencesName(getContext()), Context.MODE_PRIVATE);
            SharedPreferences.Editor e = prefs.edit();
            // A null picked URI means silence and is stored as the empty string, which
            // getTimerSoundTitle shows as "No sound".
            if (ringtone != null)
                e.putString("__timer_sound", ringtone.toString());
            else
                e.putString("__timer_sound", "");   // Silence
            e.apply();
            // apply updates the in-memory values at once, so reading back from the same prefs
            // already sees the new choice.
            W("timer_sound_pref").v(getTimerSoundTitle(prefs));
        } else
            super.x(requestCode, resultCode, data);
    }
}
