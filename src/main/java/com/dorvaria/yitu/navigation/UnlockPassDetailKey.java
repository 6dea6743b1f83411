/*
 * Serves as a navigation key that holds no data, serialized by kotlinx.serialization as an empty
 * structure under its qualified class name. serialize wraps the empty writeSelf between
 * beginStructure and endStructure. deserialize first makes sure the input reports no elements,
 * then builds a new key through the marker constructor. Since Object's equals and hashCode are
 * inherited, equality is by identity.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class UnlockPassDetailKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Left empty because no element exists to encode.
     */
    public static final void writeSelf(UnlockPassDetailKey unlockPassDetailKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
    }

    public UnlockPassDetailKey() {
    }

    /**
     * The mask carries no meaningful bits for a field-free type and is not read.
     */
    public UnlockPassDetailKey(int i, SerializationConstructorMarker syntheticConstructorMarker) {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        /**
         * Zero declared elements, so the only valid value the decoder can report is -1.
         */
        private static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.UnlockPassDetailKey", INSTANCE, 0);
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge; an argument of another type fails the cast with ClassCastException.
            serialize(encoder, (UnlockPassDetailKey) obj);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Empty array, with one entry per descriptor element, of which there are none.
            return new KSerializer[0];
        }

        @Override
        public final UnlockPassDetailKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Reads one index outside sequential mode and throws UnknownFieldException unless it
            // is -1, the end marker.
            if (!structDecoderBeginStructure.decodeSequentially()) {
                int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            // Ends the structure before returning.
            structDecoderBeginStructure.endStructure(serialDescriptor);
            // Each call yields a fresh instance.
            return new UnlockPassDetailKey(0, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, UnlockPassDetailKey unlockPassDetailKey) {
            encoder.getClass();
            // A null key triggers NullPointerException from getClass() before encoding begins.
            unlockPassDetailKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            UnlockPassDetailKey.writeSelf(unlockPassDetailKey, structEncoderBeginStructure, serialDescriptor);
            structEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            // Returns the shared serializer singleton.
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
