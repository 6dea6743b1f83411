/*
 * Closes a resource after a block has run and keeps the block's own failure as the primary
 * exception. With no cause, a close failure propagates unchanged. With a cause, the close failure
 * is attached to that cause as suppressed and swallowed, so the caller can rethrow the original.
 */
package unnamed;

import kotlin.ExceptionsKt;

public abstract class CloseableUtils {
    public static final void closeFinally(AutoCloseable autoCloseable, Throwable cause) {
        try {
            if (autoCloseable != null) {
                if (cause == null) {
                    autoCloseable.close();
                    return;
                }
                try {
                    autoCloseable.close();
                } catch (Throwable closeError) {
                    ExceptionsKt.addSuppressed(cause, closeError);
                }
            }
        } catch (Throwable thrown) {
            // Any throwable here, including one from close when there is no cause, is rethrown as
            // is, without wrapping or a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
