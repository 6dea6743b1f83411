/*
 * Encodes and decodes a navigation key that holds no data, through kotlinx.serialization. One
 * $serializer instance carries a descriptor with no elements. serialize wraps an empty writeSelf
 * call in beginStructure and endStructure. deserialize opens the structure, accepts only the
 * end-of-structure index and returns a new ImagePickByAlbumKey. Companion.serializer returns that
 * instance, so every caller that uses it gets the same descriptor.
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
public final class ImagePickByAlbumKey implements NoArgAppNavKey {
    /**
     * The null marker argument only routes to the no-argument Companion constructor; this field is
     * how callers reach serializer().
     */
    public static final Companion Companion = new Companion(null);

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        /**
         * Declared before the static block so it is non-null when the descriptor constructor
         * receives it.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The element count of 0 agrees with the empty array from childSerializers and the
            // empty body of writeSelf.
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.ImagePickByAlbumKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Narrows the untyped value to ImagePickByAlbumKey, so a value of another class throws
            // ClassCastException.
            serialize(encoder, (ImagePickByAlbumKey) o);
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
        public final ImagePickByAlbumKey deserialize(Decoder decoder) {
            ImagePickByAlbumKey value;
            // getClass() is called only so that a null decoder throws NullPointerException right
            // away.
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // No index other than -1 is valid for an element-free descriptor, so any other one
            // throws UnknownFieldException.
            if (!composite.decodeSequentially()) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    // unknown element index
                    throw new UnknownFieldException(index);
                }
            }
            // endStructure must follow beginStructure even though no element was decoded.
            composite.endStructure(desc);
            // The serialization constructor receives mask 0 and a null marker and uses neither.
            value = new ImagePickByAlbumKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, ImagePickByAlbumKey value) {
            encoder.getClass();
            // A null value throws NullPointerException here, before any structure is opened on the
            // encoder.
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ImagePickByAlbumKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(ImagePickByAlbumKey value, CompositeEncoder output, SerialDescriptor serialDesc) {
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

    public ImagePickByAlbumKey() {
        super();
    }

    public ImagePickByAlbumKey(int allFields, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
