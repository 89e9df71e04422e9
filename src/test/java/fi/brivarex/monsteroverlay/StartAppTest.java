/*
 * Pins StartApp's home-screen text for a fresh launch: overlay permission denied, usage access
 * granted, no exact-alarm row, start and stop both disabled, and a banner present.
 */
package fi.brivarex.monsteroverlay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    @Test
    public void startShowsTheHomeScreen() {
        assertEquals("Title: Monster Overlay\n"
                + "Display over other apps: DENIED\n"
                + "Usage access: OK\n"
                + "Start enabled: false\n"
                + "Stop enabled: false\n"
                + "Banner: shown\n", StartApp.homeScreen(StartApp.launch()));
    }
}
