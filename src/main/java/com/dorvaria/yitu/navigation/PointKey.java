/*
 * Defines a navigation key with no properties and its kotlinx.serialization support. The key is
 * written as an empty structure and read back only from one. Companion.serializer supplies the
 * $serializer singleton, which calls writeSelf between beginStructure and endStructure and, when
 * decoding, expects the structure to end at once.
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
public final class PointKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * The mask argument exists for the serializer's call shape and is unused, since no property
     * needs a default.
     */
    public PointKey(int $mask0, SerializationConstructorMarker serializationConstructorMarker) {
    }

    public PointKey() {
    }

    // No properties to write.
    public static final void writeSelf(PointKey key, CompositeEncoder output, SerialDescriptor descriptor) {
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // The descriptor lists zero elements under the fully qualified serial name, which is
            // why childSerializers returns an empty array.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.PointKey", $serializer, 0);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public PointKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // Sequential decoding has nothing to read. Otherwise a single index is fetched, and
            // only -1 (DECODE_DONE) is accepted; any other index throws UnknownFieldException.
            if (!beginStructure.decodeSequentially()) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // Closing the structure lets the format consume its end before the new key is
            // returned.
            beginStructure.endStructure(desc);
            return new PointKey(0, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped entry point that casts to PointKey; another type fails with
            // ClassCastException.
            serialize(encoder, (PointKey) obj);
        }

        public void serialize(Encoder encoder, PointKey value) {
            SerialDescriptor desc = getDescriptor();
            // writeSelf adds nothing, so the encoded form is an empty structure that deserialize
            // can open and close.
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            PointKey.writeSelf(value, beginStructure, desc);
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
