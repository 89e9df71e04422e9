/*
 * Calls Throwable.addSuppressed through the Method that ThrowableSuppression looks up once, doing
 * nothing when that lookup found none. createHelper returns a new m2.b_2.
 */
package suppression;

import java.lang.reflect.Method;

import m2.d_2;

public class ThrowableHelper {

  public void addSuppressed(Throwable cause, Throwable exception) {
    try {
      runtime.Preconditions.checkParameterNotNull("cause", cause);
      runtime.Preconditions.checkParameterNotNull("exception", exception);
      Method method = ThrowableSuppression.addSuppressedMethod;
      if (method != null) {
        method.invoke(cause, exception);
      }
    } catch (Throwable ex) {
      // Any throwable raised in the try, including those from the not-null checks and from
      // reflection, leaves through rethrow.
      throw rethrow(ex);
    }
  }

  public d_2 createHelper() {
    return new m2.b_2();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
    // The cast to T is erased, so the original throwable, checked or not, is thrown as is without
    // wrapping. The RuntimeException return type only lets callers write throw rethrow(ex).
    throw (T) th;
  }
}
