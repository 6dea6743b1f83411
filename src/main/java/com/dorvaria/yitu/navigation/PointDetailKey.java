/*
 * Defines a property-less navigation key and the kotlinx.serialization support that encodes it as
 * an empty structure. Companion.serializer returns the $serializer singleton. Its serialize
 * brackets the empty writeSelf with beginStructure and endStructure, and its deserialize reads no
 * values and rejects any element it finds.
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
public final class PointDetailKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Called from deserialize with mask 0; there are no fields, so the mask is not inspected.
     */
    public PointDetailKey(int $mask0, SerializationConstructorMarker serializationConstructorMarker) {
    }

    public PointDetailKey() {
    }

    // No properties to write.
    public static final void writeSelf(PointDetailKey key, CompositeEncoder output, SerialDescriptor descriptor) {
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Zero declared elements: the descriptor carries only the fully qualified serial name,
            // and childSerializers matches it with an empty array.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.PointDetailKey", $serializer, 0);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public PointDetailKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // When the decoder is not sequential, one index is read and must be -1 (DECODE_DONE);
            // an index for any element means unexpected input and raises UnknownFieldException.
            if (!beginStructure.decodeSequentially()) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // endStructure runs on both paths so the format finishes reading the structure before
            // the key is returned.
            beginStructure.endStructure(desc);
            return new PointDetailKey(0, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts to PointDetailKey; passing another type fails with ClassCastException.
            serialize(encoder, (PointDetailKey) obj);
        }

        public void serialize(Encoder encoder, PointDetailKey value) {
            SerialDescriptor desc = getDescriptor();
            // An empty structure is still written so deserialize has a structure to open.
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            PointDetailKey.writeSelf(value, beginStructure, desc);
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
