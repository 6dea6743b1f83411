/*
 * Describes a navigation destination identified by a required long diaryId, and converts it to and
 * from kotlinx.serialization formats. Encoding writes diaryId unconditionally as element 0.
 * Decoding reads it sequentially or by index, and notes its arrival in bit 1 of seenMask. The
 * serialization constructor checks that bit and throws when diaryId was absent, so no key is ever
 * built from the 0L placeholder. equals and hashCode look at diaryId alone.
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
public final class DiaryDetailKey implements AppNavKey {
   public final long diaryId;
   public static final DiaryDetailKey.Companion Companion = new DiaryDetailKey.Companion(null);

   public final long getDiaryId() {
      return this.diaryId;
   }

   public DiaryDetailKey(long diaryId) {
      this.diaryId = diaryId;
   }

   // Used by the serializer; diaryId is required.
   public DiaryDetailKey(int seenMask, long diaryId, SerializationConstructorMarker marker) {
      // With seenMask 0, for example from an empty encoded structure, throwMissingFieldException
      // names diaryId as missing, and the constructor does not finish.
      if (1 != (seenMask & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
      }
      this.diaryId = diaryId;
   }

   public static final void write$Self(DiaryDetailKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
      // diaryId has no default, so it is encoded whether or not the format writes defaults.
      output.encodeLongElement(serialDesc, 0, self.diaryId);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof DiaryDetailKey)) {
         return false;
      }
      DiaryDetailKey key = (DiaryDetailKey) other;
      return this.diaryId == key.diaryId;
   }

   @Override
   public int hashCode() {
      // Long.hashCode combines the two 32-bit halves by XOR; diaryId 10 hashes to 10, and
      // 4294967296 (high 1, low 0) hashes to 1.
      return Long.hashCode(this.diaryId);
   }

   @Override
   public String toString() {
      return "DiaryDetailKey(diaryId=" + this.diaryId + ")";
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final DiaryDetailKey.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      static {
         DiaryDetailKey.$serializer instance = new DiaryDetailKey.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.DiaryDetailKey", instance, 1);
         // Registered as required with the false flag, matching the presence check in the
         // serialization constructor.
         serialDesc.addElement("diaryId", false);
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
      public DiaryDetailKey deserialize(Decoder decoder) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         boolean reading = true;
         int seenMask = 0;
         // 0L is a placeholder only; if element 0 is never decoded, the constructor throws instead
         // of using it.
         long diaryId = 0L;
         if (input.decodeSequentially()) {
            diaryId = input.decodeLongElement(serialDesc, 0);
            seenMask = 1;
         } else {
            while(reading) {
               // The value -1 ends reading. Only index 0 is known, so anything else throws, and a
               // repeated diaryId replaces the earlier one.
               int index = input.decodeElementIndex(serialDesc);
               if (index != -1) {
                  if (index != 0) {
                     throw new UnknownFieldException(index);
                  }

                  diaryId = input.decodeLongElement(serialDesc, 0);
                  seenMask |= 1;
               } else {
                  reading = false;
               }
            }
         }

         // Finishes the structure before the constructor checks the mask.
         input.endStructure(serialDesc);
         return new DiaryDetailKey(seenMask, diaryId, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (DiaryDetailKey) value);
      }

      public void serialize(Encoder encoder, DiaryDetailKey value) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         DiaryDetailKey.write$Self(value, output, serialDesc);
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
       * Returns the singleton serializer created when the nested class initialises.
       */
      public final KSerializer serializer() {
         return DiaryDetailKey.$serializer.INSTANCE;
      }
   }
}
