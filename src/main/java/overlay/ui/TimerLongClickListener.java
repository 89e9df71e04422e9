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
        Log.d("OverlayService", "buttonTimer.setOnLongClickListener() called.");
        // Restart the hourly timer from the start of the current hour
        ZonedDateTime now = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault());
        // Restarts the timer from the top of the current local hour with a 3600-second span; at
        // 14:37 it restarts from 14:00.
        OverlayService.timerController.set(now.truncatedTo(ChronoUnit.HOURS).toInstant(), 3600);
        // Clearing the restart mark comes before the refresh, so the text drops "(restarted)".
        service.restartedTime = null;
        service.updateTimeViews();
        service.needsRefresh = true;
        service.updateVisibility();
        OverlayService.timerController.save(service.prefs);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
