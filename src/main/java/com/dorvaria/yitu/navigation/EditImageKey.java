/*
 * Carries one required image URI as a navigation key through kotlinx.serialization. The
 * $serializer singleton describes a single non-optional string element named uri. serialize passes
 * the value to writeSelf, which writes that string at index 0. deserialize reads it back while
 * tracking in a bit mask whether it was seen, and the checking constructor throws when uri never
 * arrived. equals, hashCode and toString all depend on uri alone.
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class EditImageKey implements AppNavKey {
    public static final Companion Companion = new Companion(null);
    /**
     * hashCode calls uri.hashCode() without a null check, so this field must be non-null for
     * hashing to work.
     */
    public final String uri;

    /**
     * Bit 0x1 of allFields marks that uri was read. When it is clear, the mask, the expected mask
     * 0x1 and the descriptor go to throwMissingFieldException, which throws.
     */
    public EditImageKey(int allFields, String uri, SerializationConstructorMarker serializationConstructorMarker) {
        if ((allFields & 0x1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(allFields, 0x1, $serializer.INSTANCE.getDescriptor());
        }
        this.uri = uri;
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            PluginGeneratedSerialDescriptor ze = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.EditImageKey", INSTANCE, 1);
            // false marks uri as required, so input without it leaves the mask at 0 and the
            // checking constructor throws.
            ze.addElement("uri", false);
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
            // One serializer per element, in index order; StringSerializer.INSTANCE is for uri at index 0.
            return new KSerializer[]{StringSerializer.INSTANCE};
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
            CompositeDecoder composite = decoder.beginStructure(desc);
            // When true, the format guarantees that elements arrive in declaration order, so uri
            // is read directly without asking for an index.
            boolean shouldProcess = composite.decodeSequentially();
            uri = null;
            seen = 0;
            if (shouldProcess) {
                uri = (String) composite.decodeStringElement(desc, 0);
                // seen doubles as the allFields mask; the value 1 sets bit 0x1, the bit the
                // constructor checks.
                seen = 1;
            } else {
                while (true) {
                    int index = composite.decodeElementIndex(desc);
                    if (index != -1) {
                        // A repeated index 0 just reads uri again, so the last value wins and seen
                        // stays 1.
                        if (index != 0) {
                            // unknown element index
                            throw new UnknownFieldException(index);
                        } else {
                            uri = (String) composite.decodeStringElement(desc, 0);
                            seen = 1;
                        }
                    } else {
                        // Example: input with no elements returns -1 first, which leaves uri null
                        // and seen 0, so the constructor below throws.
                        break;
                    }
                }
            }
            composite.endStructure(desc);
            // The null marker is never read; only the mask and uri matter.
            return new EditImageKey(seen, uri, (SerializationConstructorMarker) null);
        }

        public final void serialize(Encoder encoder, EditImageKey value) {
            encoder.getClass();
            // Throws NullPointerException for a null value before the encoder opens a structure.
            value.getClass();
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder output = encoder.beginStructure(desc);
            EditImageKey.writeSelf(value, output, desc);
            output.endStructure(desc);
        }
    }

    public static final void writeSelf(EditImageKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Written every time, since a required element has no default that could be skipped.
        output.encodeStringElement(serialDesc, 0, self.uri);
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
     * Used by ordinary code; unlike the mask constructor, it stores uri without any check.
     */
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
        // areEqual treats two nulls as equal and otherwise calls equals on the first argument.
        if (!Intrinsics.areEqual(this.uri, ((EditImageKey) object).uri)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, which also compares uri alone.
        return this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "EditImageKey(uri=" + this.uri + ")";
    }
}
