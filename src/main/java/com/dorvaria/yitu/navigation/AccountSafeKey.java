/*
 * Declares a navigation key that holds no data, with a serializer that treats the key as a
 * structure of zero elements. serialize wraps an empty write$Self call between beginStructure and
 * endStructure. deserialize accepts no element index and returns a new key from the seenFields
 * constructor. The Companion exposes the single $serializer instance.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

@Serializable
public final class AccountSafeKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    /**
     * seenFields and the marker carry nothing here, and deserialize passes 0 and null.
     */
    public AccountSafeKey(int seenFields, SerializationConstructorMarker marker) {
    }

    public AccountSafeKey() {
    }

    // 没有字段需要写入。
    public static final void write$Self(AccountSafeKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final int $stable = 8;
        public static final $serializer INSTANCE;

        private $serializer() {

        }

        static {
            // The singleton and its descriptor are both fixed in this static block, before any
            // call can reach getDescriptor.
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // No elements are added, so childSerializers has nothing to return and write$Self has
            // nothing to write.
            PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.AccountSafeKey", serializer, 0);
            descriptor = generatedDescriptor;
        }

        private static final SerialDescriptor descriptor;

        @Override
        public void serialize(Encoder encoder, Object value) {
            this.serialize(encoder, (AccountSafeKey) value);
        }

        @Override
        public final KSerializer[] childSerializers() {
            KSerializer[] serializers = new KSerializer[0];
            return serializers;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final AccountSafeKey deserialize(Decoder decoder) {
            SerialDescriptor descriptor = this.getDescriptor();
            // Sequential mode skips reading. Otherwise exactly one index is read, and it must be
            // -1.
            CompositeDecoder input = decoder.beginStructure(descriptor);
            int index;
            // Any index other than -1 names a field the key does not have. That case throws
            // UnknownFieldException.
            if (!input.decodeSequentially()) {
                index = input.decodeElementIndex(descriptor);
                if (index != -1) {
                    throw new UnknownFieldException(index);
                }
            }

            input.endStructure(descriptor);
            // Each decode yields a new instance.
            return new AccountSafeKey(0, null);
        }

        public final void serialize(Encoder encoder, AccountSafeKey value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            // Opening and closing the structure with nothing in between still gives the encoder a
            // begin and end for the key.
            CompositeEncoder output = encoder.beginStructure(descriptor);
            AccountSafeKey.write$Self(value, output, descriptor);
            output.endStructure(descriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Ignores its marker. The static Companion field calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<AccountSafeKey> serializer() {
            // The cast presents the singleton as KSerializer<AccountSafeKey>.
            return (KSerializer) AccountSafeKey.$serializer.INSTANCE;
        }
    }
}
