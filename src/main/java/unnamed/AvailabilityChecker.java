/*
 * Singleton that turns a context and a minimum version into an integer code from rq.a, replacing
 * it with 18 whenever rq.b accepts that code.
 */
package unnamed;

import android.content.Context;

public class AvailabilityChecker {
   public static final AvailabilityChecker INSTANCE = new AvailabilityChecker();
   public static final int requiredVersion;

   public static AvailabilityChecker getInstance() {
      return INSTANCE;
   }

   public int resolveErrorCode(Context context, int minVersion) {
      int errorCode = rq.a(context, minVersion);
      if (rq.b(context, errorCode)) {
         errorCode = 18;
      }

      return errorCode;
   }

   static {
      requiredVersion = rq.a;
   }
}
