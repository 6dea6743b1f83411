/*
 * Serializes and deserializes a navigation key without fields through kotlinx.serialization. The
 * $serializer singleton holds a zero-element descriptor. serialize opens a structure around
 * writeSelf, which writes nothing, then closes it. deserialize opens the structure, accepts only
 * index -1 and builds the key through its sole constructor. Companion.serializer returns the
 * singleton, so callers that use it share one descriptor.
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
public final class ImageSelectionKey implements NoArgAppNavKey {
    /**
     * Built with a null marker that only delegates to the no-argument Companion constructor.
     */
    public static final Companion Companion = new Companion(null);

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        /**
         * Declared before the static block, so it already exists when the descriptor is
         * constructed with it.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Zero elements keeps the descriptor consistent with the empty childSerializers array
            // and the empty writeSelf.
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.ImageSelectionKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Forwards to the typed serialize after a cast that throws ClassCastException for
            // other types.
            serialize(encoder, (ImageSelectionKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final ImageSelectionKey deserialize(Decoder decoder) {
            ImageSelectionKey value;
            // getClass() only makes a null decoder fail with NullPointerException.
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // No elements exist, so any index besides -1 throws UnknownFieldException.
            if (!composite.decodeSequentially()) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    // unknown element index
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure is still required to balance beginStructure when no element was read.
            composite.endStructure(desc);
            // Mask 0 and a null marker are passed but unused by the constructor.
            value = new ImageSelectionKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, ImageSelectionKey value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ImageSelectionKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(ImageSelectionKey value, CompositeEncoder output, SerialDescriptor serialDesc) {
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
     * As the only constructor of this class, it is also the only way to create an instance; both
     * arguments are ignored since there is no state.
     */
    public ImageSelectionKey(int allFields, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
