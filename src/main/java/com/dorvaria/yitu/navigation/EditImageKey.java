package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.dl1;
import unnamed.el1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.kn2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.sr7;
import unnamed.ta8;
import unnamed.ve6;
import unnamed.vi3;
import unnamed.wb2;
import unnamed.wr7;
import unnamed.ze6;

/**
 * Navigation key holding one uri string, which is element 0 of its descriptor.
 */
@sr7
public final class EditImageKey implements AppNavKey {
    public static final Companion Companion = new Companion(null);
    public final String uri;

    /**
     * Bit 0x1 of allFields marks that uri was read. When it is clear, the mask, the expected mask
     * 0x1 and the descriptor go to ve6.a. The field is still assigned afterwards, so uri holds
     * whatever was passed.
     */
    public EditImageKey(int allFields, String uri, wr7 serializationConstructorMarker) {
        if ((allFields & 0x1) == 0) {
            ve6.a(allFields, 0x1, $serializer.INSTANCE.getDescriptor());
        }
        this.uri = uri;
    }

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            ze6 ze = new ze6("com.dorvaria.yitu.navigation.EditImageKey", INSTANCE, 1);
            // The flag is false here, while FrameEditorKey passes true for fields it defaults to
            // null.
            ze.o("uri", false);
            descriptor = ze;
        }

        private $serializer() {
        }

        @Override
        public void serialize(Encoder encoder, Object o) {
            serialize(encoder, (EditImageKey) o);
        }

        @Override
        public KSerializer[] childSerializers() {
            // One serializer per element, in index order; ta8.a is for uri at index 0.
            return new KSerializer[]{ta8.a};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final EditImageKey deserialize(Decoder decoder) {
            String uri;
            int seen;
            SerialDescriptor desc = getDescriptor();
            dl1 composite = decoder.a(desc);
            boolean shouldProcess = composite.p();
            uri = null;
            seen = 0;
            // Both branches set seen to 1 once uri is read, which is what the constructor's check
            // on bit 0x1 expects.
            if (shouldProcess) {
                uri = (String) composite.n(desc, 0);
                seen = 1;
            } else {
                while (true) {
                    int index = composite.o(desc);
                    if (index != -1) {
                        // Only index 0 exists, so any other non-negative index is treated as
                        // unknown.
                        if (index != 0) {
                            // unknown element index
                            kn2.a(index);
                            return null;
                        } else {
                            uri = (String) composite.n(desc, 0);
                            seen = 1;
                        }
                    } else {
                        break;
                    }
                }
            }
            // Reached only after the element loop ends on -1 or the in-order branch finishes, so
            // the structure is closed before the key is built.
            composite.b(desc);
            return new EditImageKey(seen, uri, (wr7) null);
        }

        public final void serialize(Encoder encoder, EditImageKey value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            el1 output = encoder.a(desc);
            EditImageKey.writeSelf(value, output, desc);
            output.b(desc);
        }
    }

    public static final void writeSelf(EditImageKey self, el1 output, SerialDescriptor serialDesc) {
        // uri is written unconditionally, unlike the null-skipping writes in FrameEditorKey.
        output.z(serialDesc, 0, self.uri);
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

    public EditImageKey(String uri) {
        super();
        this.uri = uri;
    }

    public final String getUri() {
        return this.uri;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EditImageKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uri, ((EditImageKey) object).uri)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // equals compares only uri, so hashing uri alone keeps equal keys hashing equally. uri
        // must be non-null here because String.hashCode is called directly.
        return this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "EditImageKey(uri=" + this.uri + ")";
    }
}
