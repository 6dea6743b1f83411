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
 * Navigation key without fields. Its encoded form is an empty structure identified only by type.
 */
@sr7
public final class ImagePickByCameraKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Fixes the literal qualified name and element count 0. Renaming the class does not
            // update this string.
            ze6 ze = new ze6("com.dorvaria.yitu.navigation.ImagePickByCameraKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (ImagePickByCameraKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Zero serializers, one per declared element, of which there are none.
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ImagePickByCameraKey deserialize(Decoder decoder) {
            ImagePickByCameraKey value;
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            dl1 composite = decoder.a(desc);
            // The descriptor has no elements, so any index other than -1 is handed to kn2.a as
            // unknown.
            if (!composite.p()) {
                int index = composite.o(desc);
                if (index != -1) {
                    // unknown element index
                    kn2.a(index);
                    return null;
                }
            }
            // Every path that builds the key closes the decoder structure first.
            composite.b(desc);
            value = new ImagePickByCameraKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, ImagePickByCameraKey value) {
            // A null encoder or value fails here on getClass() with NullPointerException, before
            // output is opened.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            el1 output = encoder.a(desc);
            ImagePickByCameraKey.writeSelf(value, output, desc);
            output.b(desc);
        }
    }

    public static final void writeSelf(ImagePickByCameraKey value, el1 output, SerialDescriptor serialDesc) {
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

    public ImagePickByCameraKey() {
        super();
    }

    /**
     * Both arguments are ignored. With no fields, deserialize always supplies 0 and null.
     */
    public ImagePickByCameraKey(int allFields, wr7 serializationConstructorMarker) {
    }
}
