/*
 * Provides a navigation key without fields, encoded by kotlinx.serialization as an empty structure
 * whose descriptor carries the qualified class name and no elements. Encoding runs serialize, then
 * the empty writeSelf, then endStructure. Decoding checks that the input holds no elements and
 * then constructs a new key. Without equals or hashCode overrides, two TaskCenterKey objects are
 * equal only when they are the same instance.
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
public final class TaskCenterKey implements NoArgAppNavKey {

    public static final Companion Companion = new Companion(null);

    /**
     * Writes nothing, since the zero-element descriptor leaves no indices to fill.
     */
    public static final void writeSelf(TaskCenterKey taskCenterKey, CompositeEncoder structEncoder, SerialDescriptor serialDescriptor) {
    }

    public TaskCenterKey() {
    }

    /**
     * Ignores the mask, because no field needs a presence check or a default.
     */
    public TaskCenterKey(int i, SerializationConstructorMarker syntheticConstructorMarker) {
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {

        public static final $serializer INSTANCE = new $serializer();

        /**
         * An element count of 0 makes every reported index unknown during decoding.
         */
        private static final SerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.TaskCenterKey", INSTANCE, 0);
        public static final int $stable = 8;

        @Override
        public void serialize(Encoder encoder, Object obj) {
            // Casts the untyped argument; passing another type throws ClassCastException.
            serialize(encoder, (TaskCenterKey) obj);
        }

        private $serializer() {
        }

        @Override
        public final KSerializer[] childSerializers() {
            // No child serializers, matching the empty descriptor.
            return new KSerializer[0];
        }

        @Override
        public final TaskCenterKey deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeDecoder structDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
            // When not decoding sequentially, the first index must be -1. A present element cannot
            // be mapped and throws UnknownFieldException.
            if (!structDecoderBeginStructure.decodeSequentially()) {
                int iDecodeElementIndex = structDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex != -1) {
                    throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            // Closed after the element check and before construction.
            structDecoderBeginStructure.endStructure(serialDescriptor);
            // Produces a distinct object on every decode.
            return new TaskCenterKey(0, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        public final void serialize(Encoder encoder, TaskCenterKey taskCenterKey) {
            encoder.getClass();
            // Throws NullPointerException for a null key before opening a structure.
            taskCenterKey.getClass();
            SerialDescriptor serialDescriptor = descriptor;
            CompositeEncoder structEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
            TaskCenterKey.writeSelf(taskCenterKey, structEncoderBeginStructure, serialDescriptor);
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
