/*
 * Defines a navigation key with no data, plus the serializer that writes it as an empty structure.
 * Encoding opens a structure, writes nothing through write$Self and closes it. Decoding accepts
 * only an immediate end of elements and builds the key through the seenFields constructor.
 * Companion.serializer returns the one $serializer instance.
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
public final class AboutKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    /**
     * Both arguments are ignored because the key has no fields. deserialize calls this constructor
     * with 0 and null.
     */
    public AboutKey(int seenFields, SerializationConstructorMarker marker) {
    }

    public AboutKey() {
    }

    // 没有字段需要写入。
    public static final void write$Self(AboutKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;

        private $serializer() {

        }

        static {
            // INSTANCE and descriptor are each assigned once in this block, so getDescriptor and
            // serialize share one descriptor object.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // The element count is 0, which is why childSerializers returns an empty array.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.AboutKey", serializer, 0);
            descriptor = generatedDescriptor;
        }

        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (AboutKey) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[0];
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AboutKey deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            // In sequential mode no index is read at all. Otherwise one index is read before
            // endStructure.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int index;
            // Only the end marker -1 is accepted. Any real field index means input this key cannot
            // hold; it throws UnknownFieldException.
            if (!input.decodeSequentially()) {
                index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    throw new UnknownFieldException(index);
                }
            }

            input.endStructure(descriptor);
            // Each successful decode returns a fresh instance, with seenFields 0 since nothing can
            // be marked seen.
            return new AboutKey(0, null);
        }

        public final void serialize(Encoder encoder, AboutKey value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            // The structure is still opened and closed, so the encoder sees the key even though no
            // element is written.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AboutKey.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored. The static Companion field calls this constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<AboutKey> serializer() {
            // The raw cast presents the singleton as KSerializer<AboutKey>.
            return (KSerializer) AboutKey.$serializer.INSTANCE;
        }
    }
}
