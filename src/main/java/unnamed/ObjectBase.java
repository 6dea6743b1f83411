/*
 * Base for singleton-style marker objects whose text form and hash come from their Kotlin simple
 * class name. Each of the two nested subclasses exposes one eagerly created instance. Equality
 * stays identity-based, since equals is not overridden.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public abstract class ObjectBase {
    /**
     * The marker is ignored and this overload delegates to the no-arg constructor; the nested
     * classes reach it by passing null.
     */
    public ObjectBase(DefaultConstructorMarker marker) {
        this();
    }

    public ObjectBase() {
    }

    @Override
    public int hashCode() {
        // Hashes the simple name, so all instances of one subclass share a hash, e.g. every
        // EmptyObject hashes as "EmptyObject".hashCode().
        return toString().hashCode();
    }

    @Override
    public String toString() {
        String simpleName = Reflection.getOrCreateKotlinClass(getClass()).getSimpleName();
        // Fails when the class has no simple name, as with an anonymous subclass.
        Intrinsics.checkNotNull(simpleName);
        return simpleName;
    }

    public static final class EmptyObject extends ObjectBase {
        public static final ObjectBase.EmptyObject instance = new ObjectBase.EmptyObject();

        public EmptyObject() {
            super(null);
        }
    }

    public static final class UnknownObject extends ObjectBase {
        public static final ObjectBase.UnknownObject instance = new ObjectBase.UnknownObject();

        public UnknownObject() {
            super(null);
        }
    }
}
