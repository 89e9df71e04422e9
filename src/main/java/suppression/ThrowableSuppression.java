/*
 * Finds, once at class initialisation, the public Throwable method named addSuppressed that takes
 * exactly one Throwable parameter. It keeps that method in addSuppressedMethod, or null when none
 * matches, for ThrowableHelper to invoke.
 */
package suppression;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
   public static final Method addSuppressedMethod;

   static {
      Method[] throwableMethods = Throwable.class.getMethods();
      runtime.Preconditions.checkExpressionNotNull("throwableMethods", throwableMethods);
      int index = 0;
      int count = throwableMethods.length;

      // Find addSuppressed(Throwable), or null when it is missing.
      Method found;
      while(true) {
         found = null;
         // Running off the end leaves found null, which is what gets stored when no method
         // matches.
         if (index >= count) {
            break;
         }

         Method method = throwableMethods[index];
         if (runtime.Preconditions.areEqual(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            runtime.Preconditions.checkExpressionNotNull("it.parameterTypes", parameterTypes);
            Class parameterType = null;
            // Any other parameter count leaves parameterType null, so the comparison with
            // Throwable.class below fails.
            if (parameterTypes.length == 1) {
               parameterType = parameterTypes[0];
            }

            if (runtime.Preconditions.areEqual(parameterType, Throwable.class)) {
               found = method;
               break;
            }
         }

         ++index;
      }

      // The first match wins, since the loop breaks as soon as one is found.
      addSuppressedMethod = found;
      index = 0;
      count = throwableMethods.length;

      while(index < count) {
         Method method = throwableMethods[index];
         if (runtime.Preconditions.areEqual(method.getName(), "getSuppressed")) {
            break;
         }

         ++index;
      }

   }
}
