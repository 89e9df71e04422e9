/*
 * Tests ThrowableHelper on the plain JVM without Robolectric. addSuppressed must attach the
 * addition to the cause and throw NullPointerException for a null addition. It must throw
 * InvocationTargetException when a throwable suppresses itself. createHelper must return an m2.d_2
 * whose nextInt(10) stays in range over 50 draws.
 */
package suppression;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationTargetException;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ThrowableHelperTest {
    @Test
    public void addSuppressedAddsToTheCauseAndRethrowsFailures() {
        ThrowableHelper helper = new ThrowableHelper();
        Exception cause = new Exception("cause");
        Exception extra = new Exception("extra");
        helper.addSuppressed(cause, extra);
        // The cause's suppressed list holds exactly the one added exception.
        assertArrayEquals(new Throwable[] {extra}, cause.getSuppressed());
        assertThrows(NullPointerException.class, () -> helper.addSuppressed(cause, null));
        // Self-suppression fails inside invoke and comes out unwrapped from the reflective call.
        assertThrows(InvocationTargetException.class, () -> helper.addSuppressed(cause, cause));
    }

    @Test
    public void createHelperGivesAWorkingRandom() {
        m2.d_2 random = new ThrowableHelper().createHelper();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            seen.add(random.nextInt(10));
        }
        // Every draw lies in 0 to 9, and more than one distinct value appears, which a generator
        // stuck on one value would fail.
        assertTrue(seen.size() > 1 && seen.stream().allMatch(value -> value >= 0 && value < 10));
    }
}
