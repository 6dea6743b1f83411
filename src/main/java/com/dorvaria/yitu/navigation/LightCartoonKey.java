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
 * Field-less navigation key, encoded as an empty structure that only its type distinguishes.
 */
@sr7
public final class LightCartoonKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The literal qualified name and element count 0 define the encoded form. This string
            // stays the same if the class is renamed.
            ze6 ze = new ze6("com.dorvaria.yitu.navigation.LightCartoonKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (LightCartoonKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Zero entries, in step with the descriptor's zero elements.
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final LightCartoonKey deserialize(Decoder decoder) {
            LightCartoonKey value;
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            dl1 composite = decoder.a(desc);
            // Any index other than -1 is unknown for an element-free descriptor and goes to kn2.a.
            if (!composite.p()) {
                int index = composite.o(desc);
                if (index != -1) {
                    // unknown element index
                    kn2.a(index);
                    return null;
                }
            }
            // The structure is closed on every path that goes on to construct the key.
            composite.b(desc);
            value = new LightCartoonKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, LightCartoonKey value) {
            // getClass() turns a null encoder or value into NullPointerException before output is
            // opened.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            el1 output = encoder.a(desc);
            LightCartoonKey.writeSelf(value, output, desc);
            output.b(desc);
        }
    }

    public static final void writeSelf(LightCartoonKey value, el1 output, SerialDescriptor serialDesc) {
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
     * This is the only constructor, and its arguments are never read. deserialize always calls it
     * with 0 and null.
     */
    public LightCartoonKey(int allFields, wr7 serializationConstructorMarker) {
    }
}
