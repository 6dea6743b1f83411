package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.dl1;
import unnamed.el1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.kn2;
import unnamed.lc0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.sr7;
import unnamed.ta8;
import unnamed.vi3;
import unnamed.wb2;
import unnamed.wr7;
import unnamed.ze6;

/**
 * Navigation key with two strings, imageUri and imageUrl. Either or both may be null, and a
 * missing element decodes as null.
 */
@sr7
public final class FrameEditorKey implements AppNavKey {
    public static final Companion Companion = new Companion(null);
    public final String imageUri;
    public final String imageUrl;

    /**
     * Bits 0x1 and 0x2 of allFields mark imageUri and imageUrl as read. A clear bit sets that
     * field to null whatever the argument holds. Example: mask 2 keeps imageUrl and nulls
     * imageUri.
     */
    public FrameEditorKey(int allFields, String imageUri, String imageUrl, wr7 serializationConstructorMarker) {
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

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            ze6 ze = new ze6("com.dorvaria.yitu.navigation.FrameEditorKey", INSTANCE, 2);
            ze.o("imageUri", true);
            ze.o("imageUrl", true);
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
            ta8 stringSerializer = ta8.a;
            // One entry per element in index order, each wrapped by lc0.q, matching the g calls
            // that read them.
            return new KSerializer[]{lc0.q(stringSerializer), lc0.q(stringSerializer)};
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
            dl1 composite = decoder.a(desc);
            // This branch reads both elements in order and sets seen to 3, meaning both bits are
            // set.
            if (composite.p()) {
                ta8 stringSerializer = ta8.a;
                imageUri = (String) composite.g(desc, 0, stringSerializer, null);
                imageUrl = (String) composite.g(desc, 1, stringSerializer, null);
                seen = 3;
            } else {
                imageUri = null;
                imageUrl = null;
                seen = 0;
                // Each index ORs in its own bit, so a repeated index leaves the mask unchanged and
                // passes the earlier value back into composite.g. -1 ends the loop.
                while (true) {
                    int index = composite.o(desc);
                    if (index == -1) {
                        break;
                    } else {
                        if (index == 0) {
                            imageUri = (String) composite.g(desc, 0, ta8.a, imageUri);
                            seen |= 1;
                        } else {
                            if (index == 1) {
                                imageUrl = (String) composite.g(desc, 1, ta8.a, imageUrl);
                                seen |= 2;
                            } else {
                                // unknown element index
                                kn2.a(index);
                                return null;
                            }
                        }
                    }
                }
            }
            composite.b(desc);
            return new FrameEditorKey(seen, imageUri, imageUrl, (wr7) null);
        }

        public final void serialize(Encoder encoder, FrameEditorKey value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            el1 output = encoder.a(desc);
            FrameEditorKey.writeSelf(value, output, desc);
            output.b(desc);
        }
    }

    public static final void writeSelf(FrameEditorKey self, el1 output, SerialDescriptor serialDesc) {
        // A null field is written only when output.B returns true for that index. A skipped field
        // comes back as null through its cleared bit, so null survives the round trip.
        if (output.B(serialDesc, 0) || self.imageUri != null) {
            output.l(serialDesc, 0, ta8.a, self.imageUri);
        }
        if (output.B(serialDesc, 1) || self.imageUrl != null) {
            output.l(serialDesc, 1, ta8.a, self.imageUrl);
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
        // This is a 31-based combination that treats null as 0. Example: imageUri null and
        // imageUrl "a" give 0 * 31 + 97 = 97, and both null give 0.
        result = (this.imageUri == null ? 0 : this.imageUri.hashCode()) * 31;
        return result + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
    }

    @Override
    public String toString() {
        return "FrameEditorKey(imageUri=" + this.imageUri + ", imageUrl=" + this.imageUrl + ")";
    }
}
