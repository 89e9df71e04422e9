package fi.brivarex.monsteroverlay;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.time.Instant;

/**
 * The overlay's timer: the start of its period, the period in seconds, the context and the service.
 */
public final class TimerController {
    public int period;
    public Context context;
    public Instant start;
    public OverlayService service;

    public TimerController(OverlayService service, Context context) {
        this.service = service;
        this.context = context;
    }

    /** Sets the timer, or clears it with a null start. */
    public final void set(Instant start, int period) {
        this.start = start;
        this.period = period;
    }

    /** Persists the timer and schedules its alarm while it runs with a sound set, else cancels it. */
    public final void save(SharedPreferences prefs) {
        prefs.edit().putLong("__timer_start_time", start == null ? 0 : start.toEpochMilli()).putInt("__timer_period", period).apply();
        if (start != null && !prefs.getString("__timer_sound", "").isEmpty()) {
            AlarmReceiver.scheduleAlarm(context, start, period);
        } else if (AlarmReceiver.pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(AlarmReceiver.pendingIntent);
        }
    }
}
