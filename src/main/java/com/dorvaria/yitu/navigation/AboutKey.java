package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.dl1;
import unnamed.el1;
import unnamed.kn2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.sr7;
import unnamed.vi3;
import unnamed.wb2;
import unnamed.wr7;
import unnamed.ze6;

/**
 * Navigation key without arguments. Its serialized form has no fields, so every instance encodes
 * the same.
 */
@sr7
public final class AboutKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    /**
     * seenFields is ignored because there is no field to track.
     */
    public AboutKey(int seenFields, wr7 marker) {
    }

    public AboutKey() {
    }

    // 没有字段需要写入。
    public static final void write$Self(AboutKey self, el1 output, SerialDescriptor serialDesc) {
    }

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;

        private $serializer() {

        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Zero elements: the descriptor declares no fields.
            ze6 generatedDescriptor = new ze6("com.dorvaria.yitu.navigation.AboutKey", serializer, 0);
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
            dl1 input = decoder.a(descriptor);
            int index;
            // Only the end marker -1 is accepted. Any real field index means input this key cannot
            // hold; it goes to kn2.a, and null is returned instead of a key.
            if (!input.p()) {
                index = input.o(descriptor);
                if (index != -1) {
                    kn2.a(index);
                    return null;
                }
            }

            input.b(descriptor);
            return new AboutKey(0, null);
        }

        public final void serialize(Encoder encoder, AboutKey value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            el1 output = encoder.a(descriptor);
            AboutKey.write$Self(value, output, descriptor);
            output.b(descriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<AboutKey> serializer() {
            return (KSerializer) AboutKey.$serializer.INSTANCE;
        }
    }
}
