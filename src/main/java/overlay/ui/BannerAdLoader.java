/*
 * Once the ad SDK reports that it is ready, builds a banner sized to its container and puts it
 * into the activity's banner_container. It then loads a fresh request. The banner height comes
 * from the width in dp and is capped by screen height.
 */
package overlay.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import fi.brivarex.monsteroverlay.MainActivity;
import fi.brivarex.monsteroverlay.R;

public final class BannerAdLoader implements adsdk.InitListener {
    public final MainActivity activity;

    public BannerAdLoader(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Uses the container's width if it has been laid out, otherwise the full display width.
     */
    public final void addBanner() {
        MainActivity mainActivity = this.activity;
        FrameLayout frameLayout = mainActivity.findViewById(R.id.banner_container);
        adsdk.BaseAdView adView = new adsdk.AdView(mainActivity);
        Display defaultDisplay = mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = frameLayout.getWidth();
        // A container that has not been measured yet reports 0, so the screen width is used
        // instead.
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }
        // Pixels become dp. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (width / density);
        Context context = mainActivity;
        // The application context is preferred when present, for reading resources.
        if (mainActivity.getApplicationContext() != null) {
            context = mainActivity.getApplicationContext();
        }
        Resources resources = context.getResources();
        // Screen height in dp, or -1 when it cannot be determined
        int heightDp = (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null) ? -1 : Math.round(displayMetrics.heightPixels / displayMetrics.density);
        // The height is picked from bands of width, then kept between 50 and min(90, 15% of screen
        // height). For example, a width of 360 falls in the last band: round(360/320*50) = 56. A
        // screen height of 800 gives min(90, 120) = 90, so the size is 360x56. An unknown height
        // (-1) gives INVALID.
        adsdk.AdSize adSize = heightDp == -1 ? adsdk.AdSize.INVALID : new adsdk.AdSize(adWidth, Math.max(Math.min(adWidth > 655 ? Math.round((adWidth / 728.0f) * 90) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50), Math.min(90, Math.round(heightDp * 0.15f))), 50));
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        // The view is attached to the container before loadAd is called.
        frameLayout.addView(adView);
        adsdk.AdRequestBuilder requestBuilder = new adsdk.AdRequestBuilder();
        adView.loadAd(new adsdk.AdRequest(requestBuilder));
    }
}
