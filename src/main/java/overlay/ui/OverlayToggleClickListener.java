/*
 * Click handler that closes the service's menu window on a quick double click. The first click
 * only records its time in the service. A second click less than a full second later removes the
 * menu view and clears both the view and the time.
 */
package overlay.ui;

import android.view.View;
import android.view.WindowManager;

import fi.brivarex.monsteroverlay.OverlayService;

import java.time.Duration;
import java.time.Instant;

public final class OverlayToggleClickListener implements View.OnClickListener {
    public final OverlayService service;
    public final WindowManager windowManager;

    public OverlayToggleClickListener(OverlayService overlayService, WindowManager windowManager) {
        this.service = overlayService;
        this.windowManager = windowManager;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Instant now = Instant.now();
        Instant lastClickTime = service.lastEventTime;
        // A second click within the same second removes the view
        if (lastClickTime != null && Duration.between(lastClickTime, now).getSeconds() == 0L) {
            this.windowManager.removeView(service.menuView);
            service.menuView = null;
            // Clearing the time means a third click starts a new pair instead of matching the
            // second one.
            service.lastEventTime = null;
        } else {
            service.lastEventTime = now;
        }
    }
}
