/*
 * Map descriptor built by handing a fixed serial name, plus the key and value descriptors, to PB.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Map descriptor whose serial name is {@code "kotlin.collections.LinkedHashMap"}.
 */
public final class LinkedHashMapDescriptor extends PB {
    public LinkedHashMapDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null);
        // These checks run only after super, so PB receives the descriptors before any null is
        // rejected.
        Intrinsics.checkNotNullParameter(keyDesc, "keyDesc");
        Intrinsics.checkNotNullParameter(valueDesc, "valueDesc");
    }
}
