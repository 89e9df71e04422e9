/*
 * Runs once the overlay is laid out and places the control buttons as separate windows. Their
 * offsets are measured from the height of the taskText view. Four buttons go in a row at twice
 * that height and two more at 3.5 times that height, each pair spaced 55 dp apart from the left or
 * right edge. The dismiss button is then removed and added again, anchored near trackerWarningText
 * from the bottom.
 */
package overlay.ui;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import fi.brivarex.monsteroverlay.OverlayService;
import fi.brivarex.monsteroverlay.R;

public final class OverlayLayoutRunnable implements Runnable {
    public final WindowManager.LayoutParams params;
    public final OverlayService service;
    public final WindowManager windowManager;

    public OverlayLayoutRunnable(OverlayService overlayService, WindowManager.LayoutParams layoutParams, WindowManager windowManager) {
        this.service = overlayService;
        this.params = layoutParams;
        this.windowManager = windowManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OverlayService overlayService = this.service;
        View topView = overlayService.overlayView.findViewById(R.id.taskText);
        // This height is 0 until the view has been laid out, which would stack every button at the
        // top.
        int height = topView.getHeight();
        // One LayoutParams object is reused for every addView call, with x, y and gravity set
        // again each time.
        WindowManager.LayoutParams layoutParams = this.params;
        layoutParams.x = 0;
        // With a taskText height of 40 px, the first row sits at y = 80 and the second at
        // round(140) = 140.
        layoutParams.y = height * 2;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        this.windowManager.addView(overlayService.prevButton, layoutParams);
        // With END gravity, x counts inward from the right edge, so 55 dp places the second button
        // of each pair next to the first.
        layoutParams.x = overlayService.dpToPx(55);
        layoutParams.y = height * 2;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        this.windowManager.addView(overlayService.hideButton, layoutParams);
        layoutParams.x = 0;
        layoutParams.y = height * 2;
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        this.windowManager.addView(overlayService.nextButton, layoutParams);
        layoutParams.x = overlayService.dpToPx(55);
        layoutParams.y = height * 2;
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        this.windowManager.addView(overlayService.timerButton, layoutParams);
        layoutParams.x = 0;
        layoutParams.y = Math.round(height * 3.5f);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        this.windowManager.addView(overlayService.menuButton, layoutParams);
        layoutParams.x = overlayService.dpToPx(55);
        layoutParams.y = Math.round(height * 3.5f);
        layoutParams.gravity = Gravity.TOP | Gravity.END;
        this.windowManager.addView(overlayService.restartButton, layoutParams);
        // The height is read while the view is still attached, before it is removed.
        int dismissHeight = overlayService.dismissButton.getHeight();
        this.windowManager.removeView(overlayService.dismissButton);
        View anchorView = overlayService.overlayView.findViewById(R.id.trackerWarningText);
        layoutParams.x = 0;
        float y = anchorView.getY();
        // The division is on integers, so a height of 101 gives 50.
        float halfHeight = dismissHeight / 2;
        // Converts a top-based position to a BOTTOM offset. For example, with anchor y 600 and
        // half-height 50, 600 + 50 + 30 = 680, and an overlay 1000 tall gives y = 320.
        layoutParams.y = overlayService.overlayView.getHeight() - Math.round((y + halfHeight) + (0.6f * halfHeight));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        this.windowManager.addView(overlayService.dismissButton, layoutParams);
    }
}
