/*
 * Defines a navigation key carrying a required orderNo string, with its kotlinx.serialization
 * support. writeSelf always writes orderNo as element 0, and deserialize records in a one-bit mask
 * whether it was read. The mask constructor rejects a mask without bit 0 by throwing the
 * missing-field exception, so a key decodes only from input that includes orderNo.
 * Companion.serializer exposes the $serializer singleton.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
public final class OrderDetailKey implements AppNavKey {

    public static final Companion Companion = new Companion(null);

    public final String orderNo;

    public OrderDetailKey(String orderNo) {
        this.orderNo = orderNo;
    }

    // Used by the serializer; orderNo is required, so bit 0 of the mask must be set.
    public OrderDetailKey(int $mask0, String orderNo, SerializationConstructorMarker serializationConstructorMarker) {
        if (1 != (0b00000001 & $mask0)) {
            // Example: input with no orderNo leaves mask 0; since 1 != 0, this throws with the
            // expected mask 1 and the descriptor, which names orderNo as the missing element.
            PluginExceptionsKt.throwMissingFieldException($mask0, 1, $serializer.INSTANCE.getDescriptor());
        }
        this.orderNo = orderNo;
    }

    public static final void writeSelf(OrderDetailKey key, CompositeEncoder output, SerialDescriptor descriptor) {
        // No default exists, so the element is written unconditionally, without consulting
        // shouldEncodeElementDefault.
        output.encodeStringElement(descriptor, 0, key.orderNo);
    }

    public final String getOrderNo() {
        return this.orderNo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OrderDetailKey)) return false;
        OrderDetailKey that = (OrderDetailKey) other;
        // Keys with equal order numbers are equal, matching hashCode, which hashes the same
        // string.
        return Intrinsics.areEqual(this.orderNo, that.orderNo);
    }

    @Override
    public int hashCode() {
        return this.orderNo.hashCode();
    }

    @Override
    public String toString() {
        return "OrderDetailKey(orderNo=" + this.orderNo + ")";
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.OrderDetailKey", $serializer, 1);
            // false marks orderNo as required; the descriptor carries this to the missing-field
            // check in the mask constructor.
            pluginGeneratedSerialDescriptor.addElement("orderNo", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{StringSerializer.INSTANCE};
        }

        @Override
        public OrderDetailKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            String str;
            int i = 1;
            // Sequential mode reads the string straight away and keeps mask 1.
            if (beginStructure.decodeSequentially()) {
                str = beginStructure.decodeStringElement(desc, 0);
            } else {
                str = null;
                i = 0;
                boolean decoding = true;
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    // -1 (DECODE_DONE) stops the loop; an index other than 0 has no matching
                    // element and raises UnknownFieldException.
                    if (decodeElementIndex == -1) {
                        decoding = false;
                    } else if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // A repeated orderNo replaces the earlier value; setting the mask to 1
                        // marks the required field as seen.
                        str = beginStructure.decodeStringElement(desc, 0);
                        i = 1;
                    }
                }
            }
            beginStructure.endStructure(desc);
            // str can still be null here only when the mask is 0, and in that case the constructor
            // throws before orderNo is assigned.
            return new OrderDetailKey(i, str, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Untyped bridge; anything other than an OrderDetailKey fails the cast.
            serialize(encoder, (OrderDetailKey) obj);
        }

        public void serialize(Encoder encoder, OrderDetailKey value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            OrderDetailKey.writeSelf(value, beginStructure, desc);
            beginStructure.endStructure(desc);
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
}
