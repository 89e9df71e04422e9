package fi.brivarex.monsteroverlay;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SanityTest {
    @Test
    public void name() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("Monster Overlay", c.getString(R.string.app_name));
    }
}
