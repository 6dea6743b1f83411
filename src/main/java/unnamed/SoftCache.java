package unnamed;

import java.lang.ref.SoftReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SoftCache {
    /**
     * Starts with an empty reference, so the first call always runs the factory.
     */
    public volatile SoftReference cached = new SoftReference<>(null);

    /** Returns the cached value, creating it with the factory when it is absent or was collected. */
    public final synchronized Object getOrCreate(Function0 factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Read once into a local so the null check and the return see the same referent, even if
        // the collector clears it in between.
        Object value = cached.get();
        if (value != null) {
            return value;
        }
        // A factory returning null is never kept, so it runs again on the next call.
        Object created = factory.invoke();
        cached = new SoftReference<>(created);
        return created;
    }
}
