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
 * Navigation key with no fields, so its encoded form is an empty structure.
 */
@sr7
public final class ImageSelectionKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The literal qualified name and element count 0 fix the encoded form. A rename of the
            // class does not change this string.
            ze6 ze = new ze6("com.dorvaria.yitu.navigation.ImageSelectionKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (ImageSelectionKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Empty to match the zero elements the descriptor declares.
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ImageSelectionKey deserialize(Decoder decoder) {
            ImageSelectionKey value;
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            dl1 composite = decoder.a(desc);
            // No elements exist, so any index besides -1 is sent to kn2.a as unknown.
            if (!composite.p()) {
                int index = composite.o(desc);
                if (index != -1) {
                    // unknown element index
                    kn2.a(index);
                    return null;
                }
            }
            // Closed on both decoding paths before the key is constructed.
            composite.b(desc);
            value = new ImageSelectionKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, ImageSelectionKey value) {
            // getClass() throws NullPointerException on a null encoder or value before output is
            // opened.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            el1 output = encoder.a(desc);
            ImageSelectionKey.writeSelf(value, output, desc);
            output.b(desc);
        }
    }

    public static final void writeSelf(ImageSelectionKey value, el1 output, SerialDescriptor serialDesc) {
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
     * This is the class's only constructor, so instances here are built by deserialize, which
     * always passes 0 and null. Both are ignored.
     */
    public ImageSelectionKey(int allFields, wr7 serializationConstructorMarker) {
    }
}
