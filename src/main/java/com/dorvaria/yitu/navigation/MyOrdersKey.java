/*
 * Defines a navigation key holding an optional Integer status, null by default, and its
 * kotlinx.serialization support. writeSelf omits status when it is null unless the format encodes
 * defaults. deserialize builds a presence mask so that the mask constructor restores null for a
 * missing element. An element present with an explicit null also yields null, but with mask bit 0
 * set. Equality and hashing treat a null status as an ordinary value.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class MyOrdersKey implements AppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Nullable; null is the default both for the public constructor's callers and for the
     * serializer's mask path.
     */
    public final Integer status;

    public MyOrdersKey(Integer status) {
        this.status = status;
    }

    // Used by the serializer; bit 0 of the mask is set when status was decoded.
    public MyOrdersKey(int $mask0, Integer status, SerializationConstructorMarker serializationConstructorMarker) {
        // Example: input without a status element leaves mask 0, so the key decodes to status =
        // null.
        if ((0b00000001 & $mask0) == 0) {
            this.status = null;
        } else {
            this.status = status;
        }
    }

    // status is only written when it is set or defaults are encoded.
    public static final void writeSelf(MyOrdersKey key, CompositeEncoder output, SerialDescriptor descriptor) {
        if (output.shouldEncodeElementDefault(descriptor, 0) || key.status != null) {
            // Uses the nullable element call so an explicit null can be written when defaults are
            // encoded. Example: status = 2 is always written; status = null is written only when
            // defaults are on.
            output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, key.status);
        }
    }

    public final Integer getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyOrdersKey)) return false;
        MyOrdersKey that = (MyOrdersKey) other;
        // Intrinsics.areEqual is null-safe, so two keys with null status are equal; hashCode
        // returns 0 for null to stay consistent with that.
        return Intrinsics.areEqual(this.status, that.status);
    }

    @Override
    public int hashCode() {
        Integer num = this.status;
        if (num == null) {
            return 0;
        }
        return num.hashCode();
    }

    @Override
    public String toString() {
        return "MyOrdersKey(status=" + this.status + ")";
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.MyOrdersKey", $serializer, 1);
            pluginGeneratedSerialDescriptor.addElement("status", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            // Nullable wrapper around IntSerializer, matching the nullable element calls in
            // writeSelf and deserialize.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
        }

        @Override
        public MyOrdersKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            int i = 1;
            Object obj;
            // Sequential mode reads element 0 directly and keeps mask 1, so even a null read there
            // counts as present.
            if (beginStructure.decodeSequentially()) {
                obj = beginStructure.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, null);
            } else {
                i = 0;
                obj = null;
                boolean decoding = true;
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    // -1 (DECODE_DONE) ends the loop; only index 0 is known, and any other index
                    // raises UnknownFieldException.
                    if (decodeElementIndex == -1) {
                        decoding = false;
                    } else if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // A repeated status element replaces the earlier value; the mask becomes 1
                        // whenever index 0 appears.
                        obj = beginStructure.decodeNullableSerializableElement(desc, 0, IntSerializer.INSTANCE, obj);
                        i = 0 | 1;
                    }
                }
            }
            // Closes the structure before building the key; the cast of obj to Integer holds
            // because only IntSerializer produced it, or it stayed null.
            beginStructure.endStructure(desc);
            return new MyOrdersKey(i, (Integer) obj, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (MyOrdersKey) obj);
        }

        public void serialize(Encoder encoder, MyOrdersKey value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            MyOrdersKey.writeSelf(value, beginStructure, desc);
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
