/*
 * Checks MeasurementClient against Robolectric's platform, with a fresh JobSupport as the caller
 * that each call answers through. The status query g returns the disabled state right away. The
 * two calls that take a URI, o and p, fail with IllegalStateException. The three calls given a_2,
 * d_2 and e_2 objects fail with UnsupportedOperationException.
 */
package measurement;

import static org.junit.Assert.*;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import jobs.JobSupport;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeasurementClientTest {
    @Test
    public void callsAnswerThroughTheOutcomeReceiver() {
        MeasurementClient client = new MeasurementClient(RuntimeEnvironment.getApplication());
        JobSupport caller = new JobSupport(null);
        // Robolectric's platform has no measurement service: the status arrives at once as disabled.
        assertEquals(MeasurementManager.MEASUREMENT_API_STATE_DISABLED, client.g(caller));
        // The caller itself is still Incomplete after g has returned.
        assertTrue(caller.getState() instanceof jobs.Incomplete);
        // Registration errors reach the caller through the receiver.
        Uri uri = Uri.parse("https://example.com/attribution");
        IllegalStateException source = assertThrows(IllegalStateException.class, () -> client.o(uri, null, caller));
        // The message is the platform's own, passed through unchanged.
        assertEquals("Unable to find the service", source.getMessage());
        assertThrows(IllegalStateException.class, () -> client.p(uri, caller));
        assertThrows(UnsupportedOperationException.class, () -> client.v(new a_2(), caller));
        assertThrows(UnsupportedOperationException.class, () -> client.w(new d_2(), caller));
        assertThrows(UnsupportedOperationException.class, () -> client.x(new e_2(), caller));
    }
}
