package com.google.android.gms.internal.ads;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import fi.brivarex.monsteroverlay.AlarmReceiver;

import java.time.Instant;

/**
 * The overlay's timer: l the start of its period, j the period in seconds, k the context, m the
 * service.
 */
public final class fy {
    public int j;
    public Context k;
    public Instant l;
    public Object m;

    public fy(Object service, Context context) {
        this.m = service;
        this.k = context;
    }

    /** Sets the timer, or clears it with a null start. */
    public final void c(Instant start, int period) {
        this.l = start;
        this.j = period;
    }

    /** Persists the timer and schedules its alarm while it runs with a sound set, else cancels it. */
    public final void b(SharedPreferences prefs) {
        prefs.edit().putLong("__timer_start_time", l == null ? 0 : l.toEpochMilli()).putInt("__timer_period", j).apply();
        if (l != null && !prefs.getString("__timer_sound", "").isEmpty()) {
            AlarmReceiver.scheduleAlarm(k, l, j);
        } else if (AlarmReceiver.pendingIntent != null) {
            ((AlarmManager) k.getSystemService(Context.ALARM_SERVICE)).cancel(AlarmReceiver.pendingIntent);
        }
    }
}
