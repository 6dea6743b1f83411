/*
 * Defines a navigation key with no properties, together with its kotlinx.serialization support.
 * The key encodes as an empty structure and decodes only from one. The $serializer singleton wraps
 * each read and write in beginStructure and endStructure, and writeSelf writes nothing between
 * them. Companion.serializer hands out that singleton.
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
public final class MembershipKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Serializer constructor; the mask is ignored because there is no property to restore.
     */
    public MembershipKey(int $mask0, SerializationConstructorMarker serializationConstructorMarker) {
    }

    public MembershipKey() {
    }

    // No properties to write.
    public static final void writeSelf(MembershipKey key, CompositeEncoder output, SerialDescriptor descriptor) {
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // Element count 0: the descriptor declares no elements, so the fully qualified serial
            // name is all that identifies the type where a format records it.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.MembershipKey", $serializer, 0);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public MembershipKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // In sequential mode there is nothing to read. Otherwise a single index is read and it
            // must be -1 (DECODE_DONE), so any field in the input raises UnknownFieldException.
            if (!beginStructure.decodeSequentially()) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            beginStructure.endStructure(desc);
            // The mask passed is 0, matching the empty descriptor.
            return new MembershipKey(0, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts the untyped argument; any other type fails with ClassCastException before
            // anything is encoded.
            serialize(encoder, (MembershipKey) obj);
        }

        public void serialize(Encoder encoder, MembershipKey value) {
            SerialDescriptor desc = getDescriptor();
            // Opening and closing the structure even with nothing to write keeps the encoded form
            // an empty structure that deserialize can open and close in turn.
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            MembershipKey.writeSelf(value, beginStructure, desc);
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
