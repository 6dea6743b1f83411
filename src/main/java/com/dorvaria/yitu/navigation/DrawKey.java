/*
 * Turns a navigation key with no properties into a serialized structure and back, using
 * kotlinx.serialization. The nested $serializer singleton owns a descriptor with zero elements.
 * serialize opens a structure, lets writeSelf write nothing and closes it. deserialize opens a
 * structure, accepts only the end marker and returns a new DrawKey. Companion.serializer hands out
 * that one singleton, so callers that go through it share a single descriptor.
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
public final class DrawKey implements NoArgAppNavKey {
    /**
     * Built through the marker constructor with null, which only delegates to the no-argument
     * constructor; callers reach the serializer through this field.
     */
    public static final Companion Companion = new Companion(null);

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        /**
         * Set in the static block below. INSTANCE is declared first, so it is already non-null
         * when the descriptor is built with it.
         */
        private static final SerialDescriptor descriptor;

        static {
            // The last argument declares zero elements, which matches writeSelf writing nothing
            // and childSerializers returning an empty array.
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.DrawKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Bridges the untyped interface method to the typed overload below; a value of another
            // class throws ClassCastException.
            serialize(encoder, (DrawKey) o);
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
        public final DrawKey deserialize(Decoder decoder) {
            DrawKey value;
            // Calling getClass() here only forces a NullPointerException when decoder is null.
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // With no elements, any index other than -1 is unexpected and throws UnknownFieldException.
            if (!composite.decodeSequentially()) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    // unknown element index
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure still pairs with beginStructure when nothing was read, so the format
            // can close the structure.
            composite.endStructure(desc);
            // The mask 0 and the null marker go to the serialization constructor, which ignores
            // both.
            value = new DrawKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, DrawKey value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            DrawKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(DrawKey value, CompositeEncoder output, SerialDescriptor serialDesc) {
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

    public DrawKey() {
        super();
    }

    /**
     * Both arguments are ignored because there is no state to restore.
     */
    public DrawKey(int allFields, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
