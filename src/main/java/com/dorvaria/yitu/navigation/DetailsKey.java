/*
 * Describes a navigation destination identified by a required int imageId, and converts it to and
 * from kotlinx.serialization formats. Instances are built through the serialization constructor,
 * which takes a presence mask and throws when imageId was not decoded. write$Self always writes
 * imageId as element 0. deserialize collects it in sequential mode or through an index loop,
 * setting bit 1 of seenMask when it arrives. Equality and hashing use imageId alone.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class DetailsKey implements AppNavKey {
   public final int imageId;
   public static final DetailsKey.Companion Companion = new DetailsKey.Companion(null);

   public final int getImageId() {
      return this.imageId;
   }

   // Used by the serializer; imageId is required.
   public DetailsKey(int seenMask, int imageId, SerializationConstructorMarker marker) {
      // seenMask 0 means element 0 never arrived, as with an empty structure, so a missing-field
      // exception is thrown instead of keeping the placeholder 0.
      if (1 != (seenMask & 1)) {
         PluginExceptionsKt.throwMissingFieldException(seenMask, 1, $serializer.INSTANCE.getDescriptor());
      }
      this.imageId = imageId;
   }

   public static final void write$Self(DetailsKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
      // Always written because imageId is required and has no default to leave out.
      output.encodeIntElement(serialDesc, 0, self.imageId);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof DetailsKey)) {
         return false;
      }
      DetailsKey key = (DetailsKey) other;
      return this.imageId == key.imageId;
   }

   @Override
   public int hashCode() {
      // Integer.hashCode returns the value itself, so imageId 7 hashes to 7, consistent with
      // equals comparing imageId only.
      return Integer.hashCode(this.imageId);
   }

   @Override
   public String toString() {
      return "DetailsKey(imageId=" + this.imageId + ")";
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final DetailsKey.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      static {
         DetailsKey.$serializer instance = new DetailsKey.$serializer();
         INSTANCE = instance;
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.DetailsKey", instance, 1);
         // The false flag marks the element as required, which the mask check in the serialization
         // constructor enforces.
         serialDesc.addElement("imageId", false);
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
         return new KSerializer[]{IntSerializer.INSTANCE};
      }

      @Override
      public DetailsKey deserialize(Decoder decoder) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         boolean reading = true;
         int seenMask = 0;
         // 0 is a placeholder only; if index 0 is never decoded, seenMask stays 0 and construction
         // fails.
         int imageId = 0;
         if (input.decodeSequentially()) {
            imageId = input.decodeIntElement(serialDesc, 0);
            seenMask = 1;
         } else {
            while(reading) {
               // The value -1 ends the loop. Any index but 0 throws, and if imageId appears twice
               // the later value wins.
               int index = input.decodeElementIndex(serialDesc);
               if (index != -1) {
                  if (index != 0) {
                     throw new UnknownFieldException(index);
                  }

                  imageId = input.decodeIntElement(serialDesc, 0);
                  seenMask |= 1;
               } else {
                  reading = false;
               }
            }
         }

         // Closes the structure before the constructor validates the mask.
         input.endStructure(serialDesc);
         return new DetailsKey(seenMask, imageId, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (DetailsKey) value);
      }

      public void serialize(Encoder encoder, DetailsKey value) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         DetailsKey.write$Self(value, output, serialDesc);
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
       * Returns the serializer singleton for this key type.
       */
      public final KSerializer serializer() {
         return DetailsKey.$serializer.INSTANCE;
      }
   }
}
