/*
 * Defines a navigation key that has no properties, plus the kotlinx.serialization pieces to write
 * and read it as an empty structure. Serialization runs from Companion.serializer to the
 * $serializer singleton, whose serialize opens a structure, calls the empty writeSelf and closes
 * it. deserialize accepts only input with no elements.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import androidx.annotation.Keep;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class MyScreenKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Mask constructor used by deserialize; with no properties the mask carries nothing and is
     * ignored.
     */
    public MyScreenKey(int $mask0, SerializationConstructorMarker serializationConstructorMarker) {
    }

    public MyScreenKey() {
    }

    // No properties to write.
    public static final void writeSelf(MyScreenKey key, CompositeEncoder output, SerialDescriptor descriptor) {
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The descriptor is created with zero elements, so childSerializers returns an empty
            // array and no element names exist to match.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.MyScreenKey", $serializer, 0);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public MyScreenKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // Non-sequential formats get exactly one decodeElementIndex call; anything but -1
            // (DECODE_DONE) means the input carries a field this key does not have, which raises
            // UnknownFieldException.
            if (!beginStructure.decodeSequentially()) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // Closing the structure before construction lets the format consume its end marker.
            beginStructure.endStructure(desc);
            return new MyScreenKey(0, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge that casts to MyScreenKey; a wrong type fails with
            // ClassCastException.
            serialize(encoder, (MyScreenKey) obj);
        }

        public void serialize(Encoder encoder, MyScreenKey value) {
            SerialDescriptor desc = getDescriptor();
            // The structure is opened even though writeSelf writes nothing, so the output is an
            // empty structure rather than no value.
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            MyScreenKey.writeSelf(value, beginStructure, desc);
            beginStructure.endStructure(desc);
        }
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
}
