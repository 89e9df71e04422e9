/*
 * Checks the adaptive banner MainActivity puts into R.id.banner_container on a 400 × 800 dp xhdpi
 * screen, where density is 2. Each started activity holds one AdView with unit id
 * "YOUR_AD_UNIT_ID", a request and an adaptive size. BannerAdLoader.addBanner then adds a banner
 * sized from the container's current width. Its height grows with the width and is capped by the
 * screen height.
 */
package overlay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import adsdk.AdSize;
import adsdk.AdView;
import adsdk.BaseAdView;
import android.widget.FrameLayout;
import fi.brivarex.monsteroverlay.MainActivity;
import fi.brivarex.monsteroverlay.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi")
public class BannerTest {
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static FrameLayout container(MainActivity activity) {
        return activity.findViewById(R.id.banner_container);
    }

    private static AdSize lastSize(FrameLayout container) {
        // The newest banner is read from the container's last child.
        return ((BaseAdView) container.getChildAt(container.getChildCount() - 1)).adSize;
    }

    @Test
    public void bannerAfterStartAndAtOnceInSecondActivity() {
        // Whichever start initialises the SDK, the second finds it ready.
        for (MainActivity activity : new MainActivity[] {start(), start()}) {
            FrameLayout container = container(activity);
            // Exactly one banner per activity, whether or not the SDK was ready when it started.
            assertEquals(1, container.getChildCount());
            BaseAdView banner = (BaseAdView) container.getChildAt(0);
            assertTrue(banner instanceof AdView);
            assertEquals("YOUR_AD_UNIT_ID", banner.adUnitId);
            assertNotNull(banner.request);
            // Before layout: the screen's 800 px at density 2, round(400 / 320 * 50)
            assertEquals(400, banner.adSize.width);
            assertEquals(63, banner.adSize.height);
            assertTrue(banner.adSize.adaptive);
        }
    }

    @Test
    public void widthBands() {
        MainActivity activity = start();
        FrameLayout container = container(activity);
        BannerAdLoader loader = new BannerAdLoader(activity);
        // container width in dp -> height (800 dp tall screen: cap 90)
        int[][] cases = {{800, 90}, {700, 87}, {640, 81}, {600, 77}, {500, 68}, {300, 50}};
        for (int[] c : cases) {
            // Widths are given in dp and laid out as c[0] * 2 px at density 2; for example, 600 dp
            // becomes 1200 px, and the banner should be 600 dp wide and 77 dp tall.
            container.layout(0, 0, c[0] * 2, 100);
            loader.addBanner();
            assertEquals(c[0], lastSize(container).width);
            assertEquals(c[0] + " dp", c[1], lastSize(container).height);
        }
        // A 400 dp tall screen caps the height at 15 % of it.
        RuntimeEnvironment.setQualifiers("w800dp-h400dp-xhdpi");
        // A new activity is started so the banner is sized under the new qualifiers: 15 % of 400
        // dp is 60.
        assertEquals(60, lastSize(container(start())).height);
    }
}
