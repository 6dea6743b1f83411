/*
 * Carries two required strings plus an optional task number and an optional flag as a navigation
 * key, and maps it to kotlinx.serialization formats through a four-element descriptor. Writing
 * goes from serialize to writeSelf. writeSelf always emits original and artwork, but skips taskId
 * and reconcileUnlock while they hold 0 and false, unless the encoder asks for defaults. Reading
 * fills a bitmask with one bit per element seen. The marker constructor demands bits 1 and 2 and
 * substitutes 0 and false for absent optional bits, so a key written without defaults decodes
 * equal to the key that was encoded.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class SameFrameComparisonKey implements AppNavKey {

    /**
     * Companion singleton, built through the overload taking a DefaultConstructorMarker, which
     * delegates to the no-argument constructor.
     */
    public static final Companion Companion = new Companion(null);

    public final String original;

    public final String artwork;
    public final long taskId;
    public final boolean reconcileUnlock;

    public static final void writeSelf(SameFrameComparisonKey sameFrameComparisonKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
        structEncoder.encodeStringElement(serialDescriptor, 0, sameFrameComparisonKey.original);
        structEncoder.encodeStringElement(serialDescriptor, 1, sameFrameComparisonKey.artwork);
        // taskId is left out when it equals its default 0 and the encoder does not request
        // defaults. For example, taskId 0 writes nothing here, while taskId 42 is always written.
        if (structEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || sameFrameComparisonKey.taskId != 0) {
            structEncoder.encodeLongElement(serialDescriptor, 2, sameFrameComparisonKey.taskId);
        }
        // The same rule applies to the flag: false is omitted unless shouldEncodeElementDefault
        // returns true, and true is always written.
        if (structEncoder.shouldEncodeElementDefault(serialDescriptor, 3) || sameFrameComparisonKey.reconcileUnlock) {
            structEncoder.encodeBooleanElement(serialDescriptor, 3, sameFrameComparisonKey.reconcileUnlock);
        }
    }

    public final String getArtwork() {
        return this.artwork;
    }

    public final String getOriginal() {
        return this.original;
    }

    public final long getTaskId() {
        return this.taskId;
    }

    public final boolean getReconcileUnlock() {
        return this.reconcileUnlock;
    }

    public SameFrameComparisonKey(String original, String artwork, long taskId, boolean reconcileUnlock) {
        // Both strings are null-checked through getClass(), which throws NullPointerException; the
        // primitives need no check.
        original.getClass();
        artwork.getClass();
        this.original = original;
        this.artwork = artwork;
        this.taskId = taskId;
        this.reconcileUnlock = reconcileUnlock;
    }

    public SameFrameComparisonKey(int i, String original, String artwork, long taskId, boolean reconcileUnlock, SerializationConstructorMarker syntheticConstructorMarker) {
        // Bits 1 and 2 mark original and artwork. A mask of 5 (original and taskId read) gives 5 &
        // 3 = 1, which is not 3, so a missing-field exception is thrown.
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, $serializer.INSTANCE.getDescriptor());
        }
        this.original = original;
        this.artwork = artwork;
        // Bit 4 clear means taskId was absent from the input, so the default 0 is used rather than
        // the passed value.
        if ((i & 4) == 0) {
            this.taskId = 0L;
        } else {
            this.taskId = taskId;
        }
        // Bit 8 likewise governs reconcileUnlock, which defaults to false.
        if ((i & 8) == 0) {
            this.reconcileUnlock = false;
        } else {
            this.reconcileUnlock = reconcileUnlock;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SameFrameComparisonKey)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.original, ((SameFrameComparisonKey) obj).original)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.artwork, ((SameFrameComparisonKey) obj).artwork)) {
            return false;
        }
        // taskId is a primitive long, so it is compared directly rather than through areEqual.
        if (this.taskId != ((SameFrameComparisonKey) obj).taskId) {
            return false;
        }
        return this.reconcileUnlock == ((SameFrameComparisonKey) obj).reconcileUnlock;
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in field order, so keys that are equal
        // under equals hash alike.
        return (((((this.original.hashCode() * 31) + this.artwork.hashCode()) * 31) + Long.hashCode(this.taskId)) * 31) + Boolean.hashCode(this.reconcileUnlock);
    }

    @Override
    public String toString() {
        return "SameFrameComparisonKey(original=" + this.original + ", artwork=" + this.artwork + ", taskId=" + this.taskId + ", reconcileUnlock=" + this.reconcileUnlock + ')';
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SameFrameComparisonKey) obj);
        }

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.SameFrameComparisonKey", INSTANCE, 4);
            // false for isOptional means a missing original fails the mask check.
            generatedDescriptor.addElement("original", false);
            generatedDescriptor.addElement("artwork", false);
            // true marks taskId as optional; leaving it out is allowed because the marker
            // constructor supplies 0.
            generatedDescriptor.addElement("taskId", true);
            generatedDescriptor.addElement("reconcileUnlock", true);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Entries follow descriptor indices 0 to 3: two strings, a long and a boolean.
            return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, LongSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public final SameFrameComparisonKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            boolean zDecodeSequentially = structDecoderBeginStructure.decodeSequentially();
            int mask = 0;
            boolean reading = true;
            String strDecodeStringElement = null;
            String strDecodeStringElement2 = null;
            long jDecodeLongElement = 0;
            boolean zDecodeBooleanElement = false;
            // In sequential mode all four elements arrive in index order, so each is read directly
            // and the mask is set to 15, with every bit present.
            if (zDecodeSequentially) {
                strDecodeStringElement = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                strDecodeStringElement2 = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                jDecodeLongElement = structDecoderBeginStructure.decodeLongElement(serialDescriptor, 2);
                zDecodeBooleanElement = structDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 3);
                mask = 15;
            } else {
                boolean zDecodeBooleanElement2 = false;
                long jDecodeLongElement2 = 0;
                while (reading) {
                    // Each element index the decoder reports sets its own bit, and -1 ends the
                    // loop. Elements may come in any order, and a repeated index overwrites the
                    // earlier value.
                    int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    if (iDecodeElementIndex == -1) {
                        reading = false;
                    } else if (iDecodeElementIndex == 0) {
                        strDecodeStringElement = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        mask |= 1;
                    } else if (iDecodeElementIndex == 1) {
                        strDecodeStringElement2 = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 1);
                        mask |= 2;
                    } else if (iDecodeElementIndex == 2) {
                        jDecodeLongElement2 = structDecoderBeginStructure.decodeLongElement(serialDescriptor, 2);
                        mask |= 4;
                    } else {
                        // Any index other than -1 or 0 to 3 has no field and aborts decoding with
                        // UnknownFieldException.
                        if (iDecodeElementIndex != 3) {
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        zDecodeBooleanElement2 = structDecoderBeginStructure.decodeBooleanElement(serialDescriptor, 3);
                        mask |= 8;
                    }
                }
                // Loop results move into the values handed to the constructor. Absent optional
                // elements stay 0 and false here, but the mask alone decides whether those values
                // reach the fields.
                jDecodeLongElement = jDecodeLongElement2;
                zDecodeBooleanElement = zDecodeBooleanElement2;
            }
            // Must follow all element reads; it closes the structure that beginStructure opened.
            structDecoderBeginStructure.endStructure(serialDescriptor);
            // Passing null for the marker is accepted, because the constructor never reads that
            // argument.
            return new SameFrameComparisonKey(mask, strDecodeStringElement, strDecodeStringElement2, jDecodeLongElement, zDecodeBooleanElement, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SameFrameComparisonKey sameFrameComparisonKey) {
            encoder.getClass();
            // A null key is rejected with NullPointerException before any output starts.
            sameFrameComparisonKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            SameFrameComparisonKey.writeSelf(sameFrameComparisonKey, structEncoderBeginStructure, serialDescriptor);
            structEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Gives callers the shared serializer singleton.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
