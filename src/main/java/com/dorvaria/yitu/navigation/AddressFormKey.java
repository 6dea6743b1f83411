/*
 * Defines a navigation key that carries one optional address ID, which is null when absent,
 * together with its serializer. On encode, write$Self leaves out a null ID unless the encoder asks
 * for defaults. On decode, the serializer records in seenFields whether element 0 appeared, and
 * the seenFields constructor turns an absent element into null. Equality and hashing depend only
 * on addressId, so two keys with the same ID, or two keys that are both null, behave the same.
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class AddressFormKey implements AppNavKey {
    public final Long addressId;
    public static final Companion Companion = new Companion(null);

    public AddressFormKey(Long addressId) {
        this.addressId = addressId;
    }

    public final Long getAddressId() {
        return this.addressId;
    }

    /**
     * Bit 1 of mask stands for an omitted argument and forces null, whatever value is passed.
     */
    public AddressFormKey(Long addressId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : addressId);
    }

    public AddressFormKey(int seenFields, Long addressId, SerializationConstructorMarker marker) {
        // A clear bit means element 0 never appeared. Example: empty input decodes to seenFields 0
        // and a null addressId, while input holding 42 decodes to seenFields 1 and 42.
        if ((seenFields & 1) == 0) {
            this.addressId = null;
            return;
        }
        this.addressId = addressId;
    }

    public static final void write$Self(AddressFormKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Null is the default, so it is written only when the encoder asks for defaults, while a
        // non-null ID is always written. Decoding restores null for the missing element, so the
        // round trip is exact.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.addressId != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, self.addressId);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressFormKey)) {
            return false;
        }
        AddressFormKey key = (AddressFormKey) other;
        // Intrinsics.areEqual compares without failing on null and otherwise uses Long.equals. Two
        // null IDs match, and so do two equal IDs held in different Long objects.
        if (!Intrinsics.areEqual(addressId, key.addressId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long addressId = this.addressId;
        // Null hashes to 0, in line with equals treating two nulls as equal.
        if (addressId == null) {
            return 0;
        }
        return addressId.hashCode();
    }

    @Override
    public String toString() {
        return "AddressFormKey(addressId=" + addressId + ")";
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;

        private $serializer() {

        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.AddressFormKey", serializer, 1);
            // The true flag marks addressId as optional, which matches its null default.
            generatedDescriptor.addElement("addressId", true);
            descriptor = generatedDescriptor;
        }

        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (AddressFormKey) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            // The Long serializer is wrapped to accept null, since addressId may be null.
            KSerializer[] serializers = new KSerializer[]{BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AddressFormKey deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int seenFields;
            Long addressId;
            if (input.decodeSequentially()) {
                // Sequential decoding reads element 0 once, directly, and marks it as seen.
                addressId = (Long) input.decodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, null);
                seenFields = 1;
            } else {
                seenFields = 0;
                addressId = null;

                while (true) {
                    int index = input.decodeElementIndex(descriptor);
                    if (index == -1) {
                        break;
                    }

                    // The key has one field, index 0. Any other index throws
                    // UnknownFieldException.
                    if (index != 0) {
                        throw new UnknownFieldException(index);
                    }

                    // The current value is passed in as the previous one. If index 0 appears
                    // twice, the last decoded value is kept.
                    addressId = (Long) input.decodeNullableSerializableElement(descriptor, 0, LongSerializer.INSTANCE, addressId);
                    seenFields |= 1;
                }
            }

            input.endStructure(descriptor);
            // The seenFields constructor decides between the decoded value and null.
            return new AddressFormKey(seenFields, addressId, null);
        }

        public final void serialize(Encoder encoder, AddressFormKey value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AddressFormKey.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<AddressFormKey> serializer() {
            // Returns the shared singleton serializer.
            return (KSerializer) AddressFormKey.$serializer.INSTANCE;
        }
    }
}
