/*
 * Defines a navigation key with no data and serializes it as an empty structure under its fully
 * qualified serial name. serialize opens and closes a structure around writeSelf, which writes
 * nothing. deserialize accepts only input with no elements and returns a fresh instance. No equals
 * or hashCode override exists, so two SettingKey instances compare by identity.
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
public final class SettingKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Empty because the descriptor declares zero elements; the structure markers alone represent
     * the key.
     */
    public static final void writeSelf(SettingKey settingKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
    }

    public SettingKey() {
    }

    /**
     * The mask is ignored, since with no fields there is nothing to check or default.
     */
    public SettingKey(int i, SerializationConstructorMarker syntheticConstructorMarker) {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        /**
         * The element count 0 leaves no valid indices, so any index reported during decoding is
         * unknown.
         */
        private static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.SettingKey", INSTANCE, 0);
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            serialize(encoder, (SettingKey) obj);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // Empty to match the zero-element descriptor.
            return new KSerializer[0];
        }

        @Override
        public final SettingKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // Outside sequential mode one index is requested. Only -1, meaning no elements, is
            // accepted; anything else throws UnknownFieldException with that index.
            if (!structDecoderBeginStructure.decodeSequentially()) {
                int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            // Closes the structure before the new instance is returned.
            structDecoderBeginStructure.endStructure(serialDescriptor);
            // Each decode yields a new object; that constructor ignores the 0 mask and the null
            // marker.
            return new SettingKey(0, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, SettingKey settingKey) {
            encoder.getClass();
            // Rejects a null key via NullPointerException even though nothing from it is written.
            settingKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            SettingKey.writeSelf(settingKey, structEncoderBeginStructure, serialDescriptor);
            structEncoderBeginStructure.endStructure(serialDescriptor);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }

        public Companion(DefaultConstructorMarker defaultsMarker) {
            this();
        }
    }
}
