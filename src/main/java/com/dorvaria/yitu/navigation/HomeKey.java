/*
 * Converts a navigation key with no properties to and from kotlinx.serialization form. The
 * $serializer singleton holds an empty descriptor. serialize brackets a writeSelf call that emits
 * nothing between beginStructure and endStructure. deserialize opens the structure, rejects any
 * element index other than -1 and builds a new HomeKey. Companion.serializer returns that
 * singleton, so callers using it share the same descriptor.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class HomeKey implements NoArgAppNavKey {
    /**
     * Created with a null DefaultConstructorMarker, which only delegates to the no-argument
     * constructor.
     */
    public static final Companion Companion = new Companion(null);

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Zero elements here is what keeps the empty childSerializers array and the empty
            // writeSelf consistent with the descriptor.
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.HomeKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Casts to HomeKey and forwards to the typed serialize; a value of another type fails
            // with ClassCastException.
            serialize(encoder, (HomeKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HomeKey deserialize(Decoder decoder) {
            HomeKey value;
            // The getClass() call serves only to throw NullPointerException for a null decoder.
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // No elements are declared, so any index but -1 throws UnknownFieldException.
            if (!composite.decodeSequentially()) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    // unknown element index
                    throw new UnknownFieldException(index);
                }
            }
            // Closing the structure is required after beginStructure even when no element was
            // read.
            composite.endStructure(desc);
            // Builds the key through the serialization constructor; the mask 0 and the null marker
            // are unused.
            value = new HomeKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, HomeKey value) {
            encoder.getClass();
            // Throws NullPointerException for a null value before the encoder opens a structure.
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            HomeKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(HomeKey value, CompositeEncoder output, SerialDescriptor serialDesc) {
        // no fields to write
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    public HomeKey() {
        super();
    }

    public HomeKey(int allFields, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
