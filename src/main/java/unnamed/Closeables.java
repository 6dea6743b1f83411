/*
 * Closes a possibly null Closeable after work that may have failed, without letting a close error
 * hide the work's own exception.
 */
package unnamed;

import kotlin.ExceptionsKt;
import java.io.Closeable;

public abstract class Closeables {
   public static final void closeSuppressed(Closeable closeable, Throwable th) {
      try {
         if (closeable != null) {
            // With no earlier exception, a close failure propagates unchanged.
            if (th == null) {
               closeable.close();
               return;
            }

            try {
               closeable.close();
            } catch (Throwable closeError) {
               // The earlier exception stays the primary one and carries the close error as
               // suppressed.
               ExceptionsKt.addSuppressed(th, closeError);
            }
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }

   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
