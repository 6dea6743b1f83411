/*
 * Writes and reads a navigation key with no properties through kotlinx.serialization. The
 * $serializer singleton holds a descriptor with no elements. serialize surrounds an empty
 * writeSelf call with beginStructure and endStructure. deserialize opens the structure, lets only
 * index -1 through and builds a LightCartoonKey with its sole constructor. Companion.serializer
 * returns the singleton, so all callers of it share one descriptor.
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
public final class LightCartoonKey implements NoArgAppNavKey {
    /**
     * Created with a null marker, which merely delegates to the no-argument Companion constructor.
     */
    public static final Companion Companion = new Companion(null);

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        /**
         * Declared ahead of the static block, so the descriptor is built with a non-null
         * singleton.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Declaring zero elements matches the empty childSerializers array and writeSelf
            // writing nothing.
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.LightCartoonKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Casts to LightCartoonKey before delegating, so a value of another type throws
            // ClassCastException.
            serialize(encoder, (LightCartoonKey) o);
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
        public final LightCartoonKey deserialize(Decoder decoder) {
            LightCartoonKey value;
            // getClass() is here only to throw NullPointerException for a null decoder.
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // Any index other than -1 is unknown for an element-free descriptor and throws.
            if (!composite.decodeSequentially()) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    // unknown element index
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure balances beginStructure even when no element was read.
            composite.endStructure(desc);
            // The mask 0 and the null marker are ignored by the constructor.
            value = new LightCartoonKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, LightCartoonKey value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            LightCartoonKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(LightCartoonKey value, CompositeEncoder output, SerialDescriptor serialDesc) {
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

    /**
     * This is the class's only constructor, so every instance is made through it; the mask and
     * marker carry nothing to restore.
     */
    public LightCartoonKey(int allFields, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
