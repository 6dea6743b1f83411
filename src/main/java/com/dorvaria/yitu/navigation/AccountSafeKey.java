package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import unnamed.dl1;
import unnamed.el1;
import unnamed.kn2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.sr7;
import unnamed.vi3;
import unnamed.wb2;
import unnamed.wr7;
import unnamed.ze6;

/**
 * Argument-free navigation key. Nothing is encoded, so decoding needs no data to rebuild it.
 */
@sr7
public final class AccountSafeKey implements NoArgAppNavKey {
    public static final Companion Companion = new Companion(null);

    /**
     * seenFields is unused because the key carries no fields.
     */
    public AccountSafeKey(int seenFields, wr7 marker) {
    }

    public AccountSafeKey() {
    }

    // 没有字段需要写入。
    public static final void write$Self(AccountSafeKey self, el1 output, SerialDescriptor serialDesc) {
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
            // The element count is 0, so the serialized form is empty.
            ze6 generatedDescriptor = new ze6("com.dorvaria.yitu.navigation.AccountSafeKey", serializer, 0);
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
            dl1 input = decoder.a(descriptor);
            int index;
            // Any index other than -1 names a field the key does not have. That case goes to kn2.a
            // and returns null rather than a key.
            if (!input.p()) {
                index = input.o(descriptor);
                if (index != -1) {
                    kn2.a(index);
                    return null;
                }
            }

            input.b(descriptor);
            return new AccountSafeKey(0, null);
        }

        public final void serialize(Encoder encoder, AccountSafeKey value) {
            SerialDescriptor descriptor = $serializer.descriptor;
            el1 output = encoder.a(descriptor);
            AccountSafeKey.write$Self(value, output, descriptor);
            output.b(descriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final KSerializer<AccountSafeKey> serializer() {
            return (KSerializer) AccountSafeKey.$serializer.INSTANCE;
        }
    }
}
