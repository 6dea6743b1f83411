/*
 * Exposes the kotlinx coroutines IO dispatcher through one static accessor.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class IoDispatchers {
    public static final CoroutineDispatcher getIoDispatcher() {
        return Dispatchers.getIO();
    }
}
