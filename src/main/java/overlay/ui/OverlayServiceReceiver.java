/*
 * Broadcast receiver used in two modes for OverlayService. Mode 0 turns battery level and scale
 * extras into a percentage stored on the service. Any other mode reacts to two custom actions: one
 * turns the timer off, and one hides the overlay and refreshes visibility. Other actions are only
 * logged.
 */
package overlay.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import fi.brivarex.monsteroverlay.OverlayService;

public final class OverlayServiceReceiver extends BroadcastReceiver {
    public final int mode;
    public final OverlayService service;

    public OverlayServiceReceiver(OverlayService overlayService, int mode) {
        this.mode = mode;
        this.service = overlayService;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        OverlayService overlayService = this.service;
        switch (mode) {
            case 0:
                // Level is scaled to a 0 to 100 range. For example, level 45 with scale 50 gives
                // round(90.0) = 90.
                overlayService.batteryLevel = Math.round((intent.getIntExtra("level", -1) * 100.0f) / intent.getIntExtra("scale", -1));
                return;
            default:
                String action = intent.getAction();
                Log.d("OverlayService", "apiReceiver action: " + action);
                // A null action and any unrecognised action both return with no change.
                if (action != null) {
                    if (action.equals("fi.example.monsteroverlay.ACTION_TIMER_OFF")) {
                        overlayService.startOrStopTimer(true);
                        return;
                    } else if (action.equals("fi.example.monsteroverlay.ACTION_OVERLAY_HIDE")) {
                        // The hidden flag and needsRefresh are both set before updateVisibility, so
                        // that call sees them.
                        overlayService.overlayHidden = true;
                        overlayService.needsRefresh = true;
                        overlayService.updateVisibility();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
