/*
 * Acts as a field-free navigation key that kotlinx.serialization writes as an empty structure
 * named by its qualified class name. The serializer brackets an empty writeSelf with
 * beginStructure and endStructure. Decoding returns a new instance after confirming that no
 * elements are present. Because equals and hashCode keep Object's behaviour, separately built
 * ShopKey values are not equal.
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
public final class ShopKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Nothing to emit, because the descriptor has no elements.
     */
    public static final void writeSelf(ShopKey shopKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
    }

    public ShopKey() {
    }

    /**
     * Used by deserialize; the mask argument has no bits to test because no field exists.
     */
    public ShopKey(int i, SerializationConstructorMarker syntheticConstructorMarker) {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        /**
         * A descriptor with 0 elements, so no element index is ever valid.
         */
        private static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.ShopKey", INSTANCE, 0);
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for untyped callers; a non-ShopKey argument fails the cast with
            // ClassCastException.
            serialize(encoder, (ShopKey) obj);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[0];
        }

        @Override
        public final ShopKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Non-sequential decoders are asked for a single index, which must be -1 (no
            // elements). Any real index raises UnknownFieldException.
            if (!structDecoderBeginStructure.decodeSequentially()) {
                int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            // The structure is closed only after that check.
            structDecoderBeginStructure.endStructure(serialDescriptor);
            // Returns a new object rather than a cached one.
            return new ShopKey(0, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ShopKey shopKey) {
            encoder.getClass();
            // Null-checks the key with getClass(), which throws NullPointerException, before any
            // output.
            shopKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            ShopKey.writeSelf(shopKey, structEncoderBeginStructure, serialDescriptor);
            structEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Hands out the single serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
