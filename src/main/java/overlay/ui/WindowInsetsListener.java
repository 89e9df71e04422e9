/*
 * Reacts to window insets for the overlay by logging and posting a task to the service's handler
 * with the insets controller. It then consumes the insets.
 */
package overlay.ui;

import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import fi.brivarex.monsteroverlay.OverlayService;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final WindowInsetsController insetsController;
    public final OverlayService service;

    public WindowInsetsListener(OverlayService overlayService, WindowInsetsController windowInsetsController) {
        this.service = overlayService;
        this.insetsController = windowInsetsController;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Log.d("OverlayService", "onApplyWindowInsetsListener()");
        // The work is posted instead of run inline, so it happens on a later turn of the handler's
        // loop.
        service.handler.post(new androidx.activity.d_2(16, this.insetsController));
        // Returning CONSUMED stops the insets from being dispatched further to child views.
        return WindowInsets.CONSUMED;
    }
}
