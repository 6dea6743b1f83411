package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.dl1;
import unnamed.el1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.kn2;
import unnamed.l05;
import unnamed.lc0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.sr7;
import unnamed.vi3;
import unnamed.wb2;
import unnamed.wr7;
import unnamed.ze6;

/**
 * addressId may be null, and a null id is left out of the serialized form by default.
 */
@sr7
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
     * Bit 1 of mask replaces addressId with null, the declared default.
     */
    public AddressFormKey(Long addressId, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : addressId);
    }

    public AddressFormKey(int seenFields, Long addressId, wr7 marker) {
        // An absent field decodes to null, the same value write$Self skips when encoding.
        if ((seenFields & 1) == 0) {
            this.addressId = null;
            return;
        }
        this.addressId = addressId;
    }

    public static final void write$Self(AddressFormKey self, el1 output, SerialDescriptor serialDesc) {
        // A null id is normally not written, and decoding a missing field gives null again, so the
        // round trip keeps the value.
        if (output.B(serialDesc, 0) || self.addressId != null) {
            output.l(serialDesc, 0, l05.a, self.addressId);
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
        if (!Intrinsics.areEqual(addressId, key.addressId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Long addressId = this.addressId;
        if (addressId == null) {
            return 0;
        }
        return addressId.hashCode();
    }

    @Override
    public String toString() {
        return "AddressFormKey(addressId=" + addressId + ")";
    }

    @wb2
    public static final class $serializer implements vi3 {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;

        private $serializer() {

        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            ze6 generatedDescriptor = new ze6("com.dorvaria.yitu.navigation.AddressFormKey", serializer, 1);
            // true marks addressId optional, so input without it still decodes.
            generatedDescriptor.o("addressId", true);
            descriptor = generatedDescriptor;
        }

        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (AddressFormKey) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[]{lc0.q(l05.a)};
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AddressFormKey deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            dl1 input = decoder.a(descriptor);
            int seenFields;
            Long addressId;
            if (input.p()) {
                // In this branch the single field is read directly and marked seen.
                addressId = (Long) input.g(descriptor, 0, l05.a, null);
                seenFields = 1;
            } else {
                seenFields = 0;
                addressId = null;

                while (true) {
                    int index = input.o(descriptor);
                    if (index == -1) {
                        break;
                    }

                    // The key has one field, index 0. Any other index goes to kn2.a and returns
                    // null.
                    if (index != 0) {
                        kn2.a(index);
                        return null;
                    }

                    addressId = (Long) input.g(descriptor, 0, l05.a, addressId);
                    seenFields |= 1;
                }
            }

            input.b(descriptor);
            return new AddressFormKey(seenFields, addressId, null);
        }

        public final void serialize(Encoder encoder, AddressFormKey value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            el1 output = encoder.a(descriptor);
            AddressFormKey.write$Self(value, output, descriptor);
            output.b(descriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<AddressFormKey> serializer() {
            return (KSerializer) AddressFormKey.$serializer.INSTANCE;
        }
    }
}
