/*
 * Defines a navigation key that carries one LoginAfterAuth value and makes it serializable with
 * kotlinx.serialization. The nested $serializer singleton encodes the key as a one-element
 * structure by calling writeSelf. It decodes by reading element 0 and passing a presence mask to
 * the mask constructor, which substitutes NONE when the element was absent. The LoginAfterAuth
 * serializer lives in the shared $cachedSerializers array, so writeSelf, childSerializers and
 * deserialize all use the same lazily created instance.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.internal.GeneratedSerializer;
import androidx.annotation.Keep;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.SerializationStrategy;

@Serializable
public final class LoginKey implements AppNavKey {

    public static final Companion Companion = new Companion(null);

    // Serializer of afterAuth, created on first use.
    public static final Lazy[] $cachedSerializers = {
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> $cachedSerializers$lambda$0())
    };
    public final LoginAfterAuth afterAuth;

    public LoginKey(LoginAfterAuth afterAuth) {
        this.afterAuth = afterAuth;
    }

    public LoginKey(LoginAfterAuth afterAuth, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i marks afterAuth as not supplied, so the passed value is ignored and NONE is
        // used: i = 1 gives NONE, i = 0 keeps afterAuth.
        this((i & 1) != 0 ? LoginAfterAuth.NONE : afterAuth);
    }

    // Used by the serializer; bit 0 of the mask is set when afterAuth was decoded.
    public LoginKey(int $mask0, LoginAfterAuth afterAuth, SerializationConstructorMarker serializationConstructorMarker) {
        // Mask 0 means the input had no afterAuth element, so the default NONE is restored; this
        // mirrors writeSelf, which leaves NONE out.
        if ((0b00000001 & $mask0) == 0) {
            this.afterAuth = LoginAfterAuth.NONE;
        } else {
            this.afterAuth = afterAuth;
        }
    }

    /**
     * Initializer for the cached entry; with PUBLICATION mode, concurrent first calls may each run
     * it, but every caller gets the one stored result.
     */
    public static final KSerializer $cachedSerializers$lambda$0() {
        return LoginAfterAuth.Companion.serializer();
    }

    public static final Lazy[] getCachedSerializers() {
        return $cachedSerializers;
    }

    // afterAuth is only written when it differs from NONE or defaults are encoded.
    public static final void writeSelf(LoginKey key, CompositeEncoder output, SerialDescriptor descriptor) {
        Lazy[] cachedSerializers = LoginKey.$cachedSerializers;
        // Example: with afterAuth = NONE and a format that skips defaults, the condition is false
        // and element 0 is left out entirely; decoding then yields NONE again.
        if (output.shouldEncodeElementDefault(descriptor, 0) || key.afterAuth != LoginAfterAuth.NONE) {
            output.encodeSerializableElement(descriptor, 0, (SerializationStrategy) cachedSerializers[0].getValue(), key.afterAuth);
        }
    }

    public final LoginAfterAuth getAfterAuth() {
        return this.afterAuth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LoginKey)) return false;
        LoginKey that = (LoginKey) other;
        // Two keys are equal when they hold the same afterAuth reference, and hashCode hashes that
        // same value to stay consistent.
        return this.afterAuth == that.afterAuth;
    }

    @Override
    public int hashCode() {
        return this.afterAuth.hashCode();
    }

    @Override
    public String toString() {
        return "LoginKey(afterAuth=" + this.afterAuth + ")";
    }

    @Keep
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;
        public static final int $stable = 8;

        static {
            // INSTANCE is assigned before the descriptor is built because the descriptor is given
            // this serializer instance.
            $serializer $serializer = new $serializer();
            INSTANCE = $serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.LoginKey", $serializer, 1);
            // The true flag marks afterAuth as optional, so decoders accept input without it and
            // deserialize falls back to NONE.
            pluginGeneratedSerialDescriptor.addElement("afterAuth", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        private $serializer() {
        }

        @Override
        public KSerializer[] childSerializers() {
            return new KSerializer[]{(KSerializer) LoginKey.getCachedSerializers()[0].getValue()};
        }

        @Override
        public LoginKey deserialize(Decoder decoder) {
            SerialDescriptor desc = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(desc);
            Lazy[] cachedSerializers = LoginKey.getCachedSerializers();
            LoginAfterAuth loginAfterAuth;
            int i = 1;
            // In sequential mode the decoder reads element 0 in order without an index lookup, so
            // the mask stays 1 and the decoded value is used as is.
            if (beginStructure.decodeSequentially()) {
                loginAfterAuth = (LoginAfterAuth) beginStructure.decodeSerializableElement(desc, 0, (DeserializationStrategy) cachedSerializers[0].getValue(), null);
            } else {
                loginAfterAuth = null;
                i = 0;
                boolean decoding = true;
                while (decoding) {
                    int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                    // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than 0
                    // is not in this descriptor and is rejected.
                    if (decodeElementIndex == -1) {
                        decoding = false;
                    } else if (decodeElementIndex != 0) {
                        throw new UnknownFieldException(decodeElementIndex);
                    } else {
                        // Passes the previously decoded value as the old value, so a repeated
                        // afterAuth element overwrites it; bit 0 records that it was seen.
                        loginAfterAuth = (LoginAfterAuth) beginStructure.decodeSerializableElement(desc, 0, (DeserializationStrategy) cachedSerializers[0].getValue(), loginAfterAuth);
                        i |= 1;
                    }
                }
            }
            // endStructure must follow the last read so the format can finish the structure before
            // the key is built.
            beginStructure.endStructure(desc);
            return new LoginKey(i, loginAfterAuth, null);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Bridge for the untyped contract; a value that is not a LoginKey fails the cast with
            // ClassCastException.
            serialize(encoder, (LoginKey) obj);
        }

        public void serialize(Encoder encoder, LoginKey value) {
            SerialDescriptor desc = getDescriptor();
            CompositeEncoder beginStructure = encoder.beginStructure(desc);
            LoginKey.writeSelf(value, beginStructure, desc);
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
