/*
 * Maps a navigation key with no fields to and from kotlinx.serialization. A single $serializer
 * object supplies a descriptor with zero elements. serialize opens a structure, calls writeSelf,
 * which writes nothing, and closes the structure. deserialize opens a structure, allows only the
 * end index -1 and returns a new ImagePickByCameraKey. Companion.serializer exposes that object,
 * so callers going through it use one shared descriptor.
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
public final class ImagePickByCameraKey implements NoArgAppNavKey {
    /**
     * Made with a null marker; that constructor just calls the no-argument one, and the field
     * gives callers access to serializer().
     */
    public static final Companion Companion = new Companion(null);

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        /**
         * Initialized ahead of the static block, so the descriptor below is built with a non-null
         * singleton.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // The count 0 declares no elements, matching both the empty childSerializers array and
            // writeSelf writing nothing.
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.ImagePickByCameraKey", INSTANCE, 0);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            // Casts and delegates to the typed overload; a value of any other class throws
            // ClassCastException.
            serialize(encoder, (ImagePickByCameraKey) o);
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
        public final ImagePickByCameraKey deserialize(Decoder decoder) {
            ImagePickByCameraKey value;
            // This getClass() call exists only to throw NullPointerException if decoder is null.
            decoder.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // The descriptor has no elements, so any index other than -1 throws
            // UnknownFieldException.
            if (!composite.decodeSequentially()) {
                int index = composite.decodeElementIndex(desc);
                if (index != -1) {
                    // unknown element index
                    throw new UnknownFieldException(index);
                }
            }
            // Even with nothing read, endStructure has to close what beginStructure opened.
            composite.endStructure(desc);
            // The mask 0 and the null marker go to the serialization constructor, which ignores
            // them.
            value = new ImagePickByCameraKey(0, null);
            return value;
        }

        public final void serialize(Encoder encoder, ImagePickByCameraKey value) {
            encoder.getClass();
            // Rejects a null value with NullPointerException before the encoder begins a
            // structure.
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            ImagePickByCameraKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(ImagePickByCameraKey value, CompositeEncoder output, SerialDescriptor serialDesc) {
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

    public ImagePickByCameraKey(int allFields, SerializationConstructorMarker serializationConstructorMarker) {
    }
}
