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
 * Navigation key with no fields. The encoded form is an empty structure and only the type carries
 * meaning.
 */
@sr7
public final class HomeKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The literal qualified name and element count 0 define the encoded form. A class
            // rename does not change this string.
            ze6 ze = new ze6("com.dorvaria.yitu.navigation.HomeKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (HomeKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            // Zero entries, matching the element count 0 in the descriptor.
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final HomeKey deserialize(Decoder decoder) {
            HomeKey value;
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            dl1 composite = decoder.a(desc);
            // No elements are declared, so any index but -1 is passed to kn2.a as unknown.
            if (!composite.p()) {
                int index = composite.o(desc);
                if (index != -1) {
                    // unknown element index
                    kn2.a(index);
                    return null;
                }
            }
            // Closed on both the in-order path and the index path before the key is built.
            composite.b(desc);
            value = new HomeKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, HomeKey value) {
            // getClass() throws NullPointerException for a null encoder or value before output is
            // opened.
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            el1 output = encoder.a(desc);
            HomeKey.writeSelf(value, output, desc);
            output.b(desc);
        }
    }

    public static final void writeSelf(HomeKey value, el1 output, SerialDescriptor serialDesc) {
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

    public HomeKey() {
        super();
    }

    /**
     * The mask and marker are not read. deserialize always calls this with 0 and null.
     */
    public HomeKey(int allFields, wr7 serializationConstructorMarker) {
    }
}
