/*
 * Carries an optional image URI and an optional image URL as a navigation key through
 * kotlinx.serialization. The $serializer singleton declares both as optional nullable string
 * elements. serialize goes through writeSelf, which can leave out a null field. deserialize
 * records which fields arrived in a two-bit mask, and the mask constructor then fills each missing
 * field with null, the same value writeSelf treats as skippable. equals, hashCode and toString use
 * both fields.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class FrameEditorKey implements AppNavKey {
    public static final Companion Companion = new Companion(null);
    /**
     * Null when absent; bit 0x1 of the deserialization mask decides whether a decoded value is
     * kept.
     */
    public final String imageUri;
    /**
     * Null when absent; bit 0x2 plays the same role for this field.
     */
    public final String imageUrl;

    /**
     * A cleared bit yields null instead of an error, since both elements are optional. Example:
     * mask 2 keeps imageUrl and sets imageUri to null, whatever value was passed.
     */
    public FrameEditorKey(int allFields, String imageUri, String imageUrl, SerializationConstructorMarker serializationConstructorMarker) {
        if ((allFields & 0x1) == 0) {
            this.imageUri = null;
        } else {
            this.imageUri = imageUri;
        }
        if ((allFields & 0x2) == 0) {
            this.imageUrl = null;
        } else {
            this.imageUrl = imageUrl;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.FrameEditorKey", INSTANCE, 2);
            // true marks the element optional, so its absence is not reported as a missing field.
            ze.addElement("imageUri", true);
            ze.addElement("imageUrl", true);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (FrameEditorKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // One entry per element in index order, each made nullable, matching the calls
            // that read them.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final FrameEditorKey deserialize(Decoder decoder) {
            String imageUri;
            String imageUrl;
            int seen;
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder composite = decoder.beginStructure(desc);
            // In sequential mode both elements are read in order, so seen becomes 3, with both
            // bits set.
            if (composite.decodeSequentially()) {
                StringSerializer stringSerializer = StringSerializer.INSTANCE;
                // The last argument is the previous value, which is null here because nothing has
                // been read yet.
                imageUri = (String) composite.decodeNullableSerializableElement(desc, 0, stringSerializer, null);
                imageUrl = (String) composite.decodeNullableSerializableElement(desc, 1, stringSerializer, null);
                seen = 3;
            } else {
                imageUri = null;
                imageUrl = null;
                seen = 0;
                // Each index ORs in its own bit, so a repeated index leaves the mask unchanged and
                // passes the earlier value back into decodeNullableSerializableElement. -1 ends the loop.
                while (true) {
                    int index = composite.decodeElementIndex(desc);
                    if (index == -1) {
                        break;
                    } else {
                        if (index == 0) {
                            imageUri = (String) composite.decodeNullableSerializableElement(desc, 0, StringSerializer.INSTANCE, imageUri);
                            seen |= 1;
                        } else {
                            if (index == 1) {
                                imageUrl = (String) composite.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, imageUrl);
                                seen |= 2;
                            } else {
                                // unknown element index
                                throw new UnknownFieldException(index);
                            }
                        }
                    }
                }
            }
            composite.endStructure(desc);
            // Example: input holding only imageUrl ends with seen 2, so the constructor sets
            // imageUri to null and keeps imageUrl.
            return new FrameEditorKey(seen, imageUri, imageUrl, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, FrameEditorKey value) {
            encoder.getClass();
            // Throws NullPointerException for a null value before the encoder opens a structure.
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            FrameEditorKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(FrameEditorKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // A null field is written only when shouldEncodeElementDefault returns true for that index. A skipped field
        // comes back as null through its cleared bit, so null survives the round trip.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.imageUri != null) {
            // The nullable variant is needed because imageUri may be null when the format asks for
            // defaults to be written.
            output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, self.imageUri);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.imageUrl != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.imageUrl);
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

    public final String getImageUri() {
        return this.imageUri;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FrameEditorKey)) {
            return false;
        }
        // areEqual treats two nulls as equal and otherwise calls equals.
        if (!Intrinsics.areEqual(this.imageUri, ((FrameEditorKey) object).imageUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, ((FrameEditorKey) object).imageUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result;
        // A null field counts as 0, the first hash is multiplied by 31 and the second is added.
        // Example: imageUri null and imageUrl "a" give 0 * 31 + 97 = 97.
        result = (this.imageUri == null ? 0 : this.imageUri.hashCode()) * 31;
        return result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
    }

    @Override
    public String toString() {
        // String concatenation prints an absent field as null.
        return "FrameEditorKey(imageUri=" + this.imageUri + ", imageUrl=" + this.imageUrl + ")";
    }
}
