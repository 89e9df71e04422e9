package overlay.ui;

import android.util.Log;
import android.view.View;

import fi.brivarex.monsteroverlay.OverlayService;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;

public final class TimerLongClickListener implements View.OnLongClickListener {
    public final OverlayService service;

    public TimerLongClickListener(OverlayService overlayService) {
        this.service = overlayService;
    }

    public final boolean onLongClick(View view) {
        boolean serviceRunning = OverlayService.running;
        OverlayService service = this.service;
        Log.d("OverlayService", "buttonTimer.setOnLongClickListener() called.");
        // Restart the hourly timer from the start of the current hour
        ZonedDateTime now = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault());
        // Restarts the timer from the top of the current local hour with a 3600-second span; at
        // 14:37 it restarts from 14:00.
        OverlayService.timer.startAt(now.truncatedTo(ChronoUnit.HOURS).toInstant(), 3600);
        // Clearing the pause comes before the refresh, so the refresh sees a running timer.
        service.timerPausedAt = null;
        service.refreshTimer();
        service.forceUpdate = true;
        service.updateVisibility();
        OverlayService.timer.schedule(service.timerListener);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
