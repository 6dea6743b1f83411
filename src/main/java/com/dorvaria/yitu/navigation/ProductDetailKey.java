/*
 * Holds a product code as a navigation key and converts it to and from kotlinx.serialization
 * formats. The nested serializer owns a one-element descriptor. serialize opens a structure, lets
 * writeSelf emit the code and closes the structure. deserialize reads the code back and passes a
 * presence bitmask to the marker constructor, which rejects input that lacks the code. Equality,
 * hashing and the text form depend on skuCode alone.
 */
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

@Serializable
public final class ProductDetailKey implements AppNavKey {

    public static final Companion Companion = new Companion(null);

    public final String skuCode;

    /**
     * Writes skuCode at index 0. That index must match the position of "skuCode" in the
     * descriptor, or formats would pair the value with the wrong name.
     */
    public static final void writeSelf(ProductDetailKey productDetailKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
        structEncoder.encodeStringElement(serialDescriptor, 0, productDetailKey.skuCode);
    }

    public final String getSkuCode() {
        return this.skuCode;
    }

    public ProductDetailKey(String skuCode) {
        // Calling getClass() on null throws NullPointerException, so this constructor never builds
        // a key without a code.
        skuCode.getClass();
        this.skuCode = skuCode;
    }

    public ProductDetailKey(int i, String skuCode, SerializationConstructorMarker syntheticConstructorMarker) {
        // Bit 0 of the mask records that element 0 was read. With i = 0 the test 1 != 0 holds, and
        // a missing-field exception naming the descriptor is thrown before skuCode is set.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.skuCode = skuCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductDetailKey)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals, so it does not
        // throw on a null skuCode.
        if (!Intrinsics.areEqual(this.skuCode, ((ProductDetailKey) obj).skuCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.skuCode.hashCode();
    }

    @Override
    public String toString() {
        return "ProductDetailKey(skuCode=" + this.skuCode + ')';
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (ProductDetailKey) obj);
        }

        static {
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.ProductDetailKey", INSTANCE, 1);
            // false marks the element as required, which matches the mask check in the marker
            // constructor.
            generatedDescriptor.addElement("skuCode", false);
            descriptor = generatedDescriptor;
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public final ProductDetailKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // In sequential mode the decoder promises every element in index order, so the one
            // string is read directly and its bit is set.
            boolean zDecodeSequentially = structDecoderBeginStructure.decodeSequentially();
            String strDecodeStringElement = null;
            boolean zDecodeElementIndex = true;
            int i = 0;
            if (zDecodeSequentially) {
                strDecodeStringElement = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                i = 1;
            } else {
                while (zDecodeElementIndex) {
                    int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                    // -1 signals that no elements remain. A repeated index 0 just overwrites the
                    // earlier value, and the mask stays 1.
                    if (iDecodeElementIndex == -1) {
                        zDecodeElementIndex = false;
                    } else {
                        // Any other index has no matching field, so decoding stops with
                        // UnknownFieldException carrying that index.
                        if (iDecodeElementIndex != 0) {
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        strDecodeStringElement = structDecoderBeginStructure.decodeStringElement(serialDescriptor, 0);
                        i = 1;
                    }
                }
            }
            // Closes the structure opened above, and only after every element has been read.
            structDecoderBeginStructure.endStructure(serialDescriptor);
            return new ProductDetailKey(i, strDecodeStringElement, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, ProductDetailKey productDetailKey) {
            encoder.getClass();
            productDetailKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            ProductDetailKey.writeSelf(productDetailKey, structEncoderBeginStructure, serialDescriptor);
            structEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the single shared serializer instance.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
