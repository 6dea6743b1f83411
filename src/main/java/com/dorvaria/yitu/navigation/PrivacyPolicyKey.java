/*
 * Defines a navigation key with no fields and makes it serializable with kotlinx.serialization as
 * an empty structure. Companion.serializer returns the $serializer singleton. Its serialize opens
 * a structure, lets the empty writeSelf run and closes it, and its deserialize accepts only a
 * structure that ends immediately.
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
public final class PrivacyPolicyKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Used by deserialize with mask 0; nothing depends on the mask because the class has no
     * properties.
     */
    public PrivacyPolicyKey(int $mask0, SerializationConstructorMarker serializationConstructorMarker) {
    }

    public PrivacyPolicyKey() {
    }

    // No properties to write.
    public static final void writeSelf(PrivacyPolicyKey key, CompositeEncoder output, SerialDescriptor descriptor) {
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            // No elements are added to the descriptor, so its element count is 0 and
            // childSerializers returns an empty array to match.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.PrivacyPolicyKey", $serializer, 0);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public PrivacyPolicyKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            // A non-sequential decoder is asked for one index, which must be -1 (DECODE_DONE); an
            // index for any element means the input has a field this key lacks, and
            // UnknownFieldException is raised.
            if (!beginStructure.decodeSequentially()) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex != -1) {
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // The structure is closed before construction so the format has read all of it.
            beginStructure.endStructure(desc);
            return new PrivacyPolicyKey(0, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge that casts to PrivacyPolicyKey; any other value fails with
            // ClassCastException.
            serialize(encoder, (PrivacyPolicyKey) obj);
        }

        public void serialize(Encoder encoder, PrivacyPolicyKey value) {
            SerialDescriptor desc = getDescriptor();
            // Even with nothing to write, the structure is opened and closed so the output is an
            // empty structure rather than no value.
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            PrivacyPolicyKey.writeSelf(value, beginStructure, desc);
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
