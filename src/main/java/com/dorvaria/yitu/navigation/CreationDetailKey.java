/*
 * Describes a navigation destination identified by a required long taskId, and converts it to and
 * from kotlinx.serialization formats. write$Self always writes taskId as element 0. The nested
 * serializer's deserialize reads it in sequential mode or through an index loop, and records its
 * presence in bit 1 of seenMask. The serialization constructor then rejects input that lacked
 * taskId, so a decoded key is never built from the placeholder value. Equality and hashing depend
 * on taskId alone.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CreationDetailKey implements AppNavKey {
   public final long taskId;
   public static final CreationDetailKey.Companion Companion = new CreationDetailKey.Companion(null);

   public final long getTaskId() {
      return this.taskId;
   }

   public CreationDetailKey(long taskId) {
      this.taskId = taskId;
   }

   // Used by the serializer; taskId is required.
   public CreationDetailKey(int seenMask, long taskId, SerializationConstructorMarker marker) {
      // Bit 1 is the only bit. With seenMask 0, as for an empty input structure,
      // throwMissingFieldException reports taskId as missing, and no key is built.
      if (1 != (seenMask & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
      }
      this.taskId = taskId;
   }

   public static final void write$Self(CreationDetailKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
      // The element is required and has no default to leave out, so it is written unconditionally.
      output.encodeLongElement(serialDesc, 0, self.taskId);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof CreationDetailKey)) {
         return false;
      }
      CreationDetailKey key = (CreationDetailKey) other;
      return this.taskId == key.taskId;
   }

   @Override
   public int hashCode() {
      // Long.hashCode XORs the high and low 32 bits. taskId 42 hashes to 42, and 4294967297 (high
      // 1, low 1) hashes to 0.
      return Long.hashCode(this.taskId);
   }

   @Override
   public String toString() {
      return "CreationDetailKey(taskId=" + this.taskId + ")";
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final CreationDetailKey.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      static {
         CreationDetailKey.$serializer instance = new CreationDetailKey.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.CreationDetailKey", instance, 1);
         // The false flag marks taskId as required; the missing-field check in the serialization
         // constructor enforces this.
         serialDesc.addElement("taskId", false);
         descriptor = serialDesc;
         $stable = 8;
      }

      private $serializer() {
      }

      @Override
      public SerialDescriptor getDescriptor() {
         return descriptor;
      }

      @Override
      public KSerializer[] childSerializers() {
         return new KSerializer[]{LongSerializer.INSTANCE};
      }

      @Override
      public CreationDetailKey deserialize(Decoder decoder) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         boolean reading = true;
         int seenMask = 0;
         // 0L is only a placeholder. If index 0 never arrives, seenMask stays 0 and construction
         // throws.
         long taskId = 0L;
         if (input.decodeSequentially()) {
            taskId = input.decodeLongElement(serialDesc, 0);
            seenMask = 1;
         } else {
            while(reading) {
               // The value -1 ends the loop. Index 0 is the only element, so any other index
               // throws, and a repeated taskId keeps the last value read.
               int index = input.decodeElementIndex(serialDesc);
               if (index != -1) {
                  if (index != 0) {
                     throw new UnknownFieldException(index);
                  }

                  taskId = input.decodeLongElement(serialDesc, 0);
                  seenMask |= 1;
               } else {
                  reading = false;
               }
            }
         }

         // Closes the structure before construction, so the missing-field check runs only after
         // all input is consumed.
         input.endStructure(serialDesc);
         return new CreationDetailKey(seenMask, taskId, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CreationDetailKey) value);
      }

      public void serialize(Encoder encoder, CreationDetailKey value) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         CreationDetailKey.write$Self(value, output, serialDesc);
         output.endStructure(serialDesc);
      }
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Returns the shared serializer singleton for this key type.
       */
      public final KSerializer serializer() {
         return CreationDetailKey.$serializer.INSTANCE;
      }
   }
}
