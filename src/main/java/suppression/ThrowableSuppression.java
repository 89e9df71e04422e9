package suppression;

import java.lang.reflect.Method;

public abstract class ThrowableSuppression {
   public static final Method addSuppressedMethod;

   static {
      // getMethods() lists public methods, including inherited ones.
      Method[] throwableMethods = Throwable.class.getMethods();
      D1.b_2.l("throwableMethods", throwableMethods);
      int index = 0;
      int count = throwableMethods.length;

      // Find addSuppressed(Throwable), or null when it is missing.
      Method found;
      // Matches only addSuppressed taking exactly one Throwable. With any other parameter count,
      // parameterType stays null and the comparison fails, so found ends null when no match
      // exists.
      while(true) {
         found = null;
         if (index >= count) {
            break;
         }

         Method method = throwableMethods[index];
         if (D1.b_2.a(method.getName(), "addSuppressed")) {
            Class[] parameterTypes = method.getParameterTypes();
            D1.b_2.l("it.parameterTypes", parameterTypes);
            Class parameterType = null;
            if (parameterTypes.length == 1) {
               parameterType = parameterTypes[0];
            }

            if (D1.b_2.a(parameterType, Throwable.class)) {
               found = method;
               break;
            }
         }

         ++index;
      }

      addSuppressedMethod = found;
      index = 0;
      count = throwableMethods.length;

      // The index reached here is not stored.
      while(index < count) {
         Method method = throwableMethods[index];
         if (D1.b_2.a(method.getName(), "getSuppressed")) {
            break;
         }

         ++index;
      }

   }
}
