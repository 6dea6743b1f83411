package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;

/**
 * Navigation key holding one required styleId. Intrinsics and hashing depend only on styleId.
 */
@Serializable
public final class StyleDetailKey implements AppNavKey {

    public static final Companion Companion = new Companion(null);

    public final String styleId;

    /**
     * Always writes index 0, which must stay aligned with the single "styleId" element in the
     * descriptor.
     */
    public static final void writeSelf(StyleDetailKey styleDetailKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
        structEncoder.encodeStringElement(serialDescriptor, 0, styleDetailKey.styleId);
    }

    public final String getStyleId() {
        return this.styleId;
    }

    /**
     * Calling getClass() rejects a null styleId with NullPointerException before the field is set.
     */
    public StyleDetailKey(String styleId) {
        styleId.getClass();
        this.styleId = styleId;
    }

    /**
     * Used by deserialize. Bit 0 of i means styleId was present. When that bit is clear (i = 0 for
     * an empty input), the mask goes to MissingFieldThrower, and styleId would otherwise stay
     * null.
     */
    public StyleDetailKey(int i, String styleId, SerializationConstructorMarker syntheticConstructorMarker) {
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.styleId = styleId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StyleDetailKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.styleId, ((StyleDetailKey) obj).styleId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.styleId.hashCode();
    }

    @Override
    public String toString() {
        return "StyleDetailKey(styleId=" + this.styleId + ')';
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (StyleDetailKey) obj);
        }

        static {
            // The literal serial name does not follow a class rename or move. The count of 1 must
            // match the number of addElement calls.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.StyleDetailKey", INSTANCE, 1);
            // false means styleId has no default, which the mask constructor enforces.
            generatedDescriptor.addElement("styleId", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final StyleDetailKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            boolean zDecodeSequentially = structDecoderBeginStructure.decodeSequentially();
            String strDecodeStringElement = null;
            boolean zDecodeElementIndex = true;
            int i = 0;
            // A sequential decoder delivers the only element in order, so it is read at once and
            // flagged.
            if (zDecodeSequentially) {
                strDecodeStringElement = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                i = 1;
            } else {
                while (zDecodeElementIndex) {
                    int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    // -1 marks the end of input for this structure. If index 0 appears twice, the
                    // last value is kept.
                    if (iDecodeElementIndex == -1) {
                        zDecodeElementIndex = false;
                    } else {
                        // Only index 0 exists here. Anything else is outside the descriptor.
                        if (iDecodeElementIndex != 0) {
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        strDecodeStringElement = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        i = 1;
                    }
                }
            }
            structDecoderBeginStructure.endStructure(serialDescriptor);
            return new StyleDetailKey(i, strDecodeStringElement, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, StyleDetailKey styleDetailKey) {
            encoder.getClass();
            styleDetailKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            StyleDetailKey.writeSelf(styleDetailKey, structEncoderBeginStructure, serialDescriptor);
            structEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
