/*
 * Drives a repeating timer alarm. scheduleAlarm turns a start instant and a period in seconds into
 * a remaining delay and registers a broadcast with AlarmManager. onReceive plays the sound URI
 * stored under "__timer_sound". When OverlayService has a timer controller, it then resets that
 * controller to a 900-second period aligned to the current period start, saves it and calls
 * scheduleAlarm again, so each alarm arms the next one. The PendingIntent and the audio session id
 * are static and created once, then reused.
 */
package fi.brivarex.monsteroverlay;

import overlay.ui.AlarmSoundCompletionListener;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import preference.PreferenceNames;

import java.time.Duration;
import java.time.Instant;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Zero means no session yet; onReceive generates one on first use and keeps it.
     */
    public static int audioSessionId = 0;
    public static PendingIntent pendingIntent = null;

    public static void scheduleAlarm(Context context, Instant instant, int i) {
        // Built once with request code 101; because the same PendingIntent is reused, AlarmManager
        // replaces any earlier alarm instead of stacking them.
        if (pendingIntent == null) {
            pendingIntent = PendingIntent.getBroadcast(context, 101, new Intent("fi.example.monsteroverlay.alarm", null, context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        }
        // Time elapsed since the start, truncated to whole seconds: a start 125.7 s ago gives
        // 125000 ms.
        long millis = Duration.between(instant, Instant.now()).getSeconds() * 1000;
        // Remaining delay is the period minus elapsed time, for example 900 s and 125000 ms give
        // 775000 ms; a negative delay puts the trigger time in the past, so the alarm fires at
        // once.
        long j = (i * 1000) - millis;
        Log.d("AlarmReceiver", "Scheduling alarm in " + j + " ms, elapsed=" + millis);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // From API 31 exact alarms need permission; without it the alarm falls back to inexact
        // set().
        if (Build.VERSION.SDK_INT >= 31) {
            if (alarmManager.canScheduleExactAlarms()) {
                Log.d("AlarmReceiver", "    with setExactAndAllowWhileIdle() under >=S");
                // ELAPSED_REALTIME_WAKEUP counts from boot, so the trigger is the current
                // elapsedRealtime plus the delay.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, j + SystemClock.elapsedRealtime(), pendingIntent);
                return;
            }
            Log.d("AlarmReceiver", "    with set()");
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, j + SystemClock.elapsedRealtime(), pendingIntent);
            return;
        }
        Log.d("AlarmReceiver", "    with setExactAndAllowWhileIdle() under <S");
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, j + SystemClock.elapsedRealtime(), pendingIntent);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        String str = ("AlarmReceiver.onReceive():\n    Action: " + intent.getAction() + "\n") + "    URI: " + intent.toUri(Intent.URI_INTENT_SCHEME).toString() + "\n";
        Log.d("AlarmReceiver", str);
        if (audioSessionId == 0) {
            audioSessionId = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
        }
        String string = context.getSharedPreferences(PreferenceNames.defaultPreferencesName(context), Context.MODE_PRIVATE).getString("__timer_sound", "");
        // An empty or missing preference means no sound is configured, and playback is skipped.
        if (string != null && !string.isEmpty()) {
            MediaPlayer player = MediaPlayer.create(context, Uri.parse(string), null, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build(), audioSessionId);
            // MediaPlayer.create returns null when the URI cannot be prepared.
            if (player != null) {
                player.start();
                player.setOnCompletionListener(new AlarmSoundCompletionListener());
            }
        }
        if (OverlayService.timerController != null) {
            Instant instantNow = Instant.now();
            TimerController timer = OverlayService.timerController;
            // Restarting the period here and rescheduling below keeps the alarm repeating every
            // 900 seconds.
            timer.period = 900;
            timer.start = OverlayService.alignToPeriodStart(instantNow);
            OverlayService overlayService = timer.service;
            overlayService.restartedTime = null;
            timer.save(overlayService.prefs);
            scheduleAlarm(timer.context, timer.start, timer.period);
        }
    }
}
