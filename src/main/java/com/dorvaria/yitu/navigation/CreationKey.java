/*
 * Describes a navigation destination with no state, and converts it to and from
 * kotlinx.serialization formats as an empty structure. write$Self adds nothing to the encoded
 * structure. deserialize accepts only a structure that ends immediately and then builds a new
 * instance. The class keeps Object's identity-based equals and hashCode, so separate instances
 * never compare equal.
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
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class CreationKey implements NoArgAppNavKey {
   public static final CreationKey.Companion Companion = new CreationKey.Companion(null);

   /**
    * Empty because the descriptor has no elements; the serializer's beginStructure and
    * endStructure alone produce the encoded form.
    */
   public static final void write$Self(CreationKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
   }

   /**
    * The arguments are not read; deserialize always supplies a mask of 0, since nothing can be
    * present.
    */
   public CreationKey(int seenMask, SerializationConstructorMarker marker) {
   }

   public CreationKey() {
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final CreationKey.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      static {
         CreationKey.$serializer instance = new CreationKey.$serializer();
         INSTANCE = instance;
         // A descriptor with zero elements, named after the fully qualified class, matches the
         // empty array from childSerializers.
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.CreationKey", instance, 0);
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
         return new KSerializer[0];
      }

      @Override
      public CreationKey deserialize(Decoder decoder) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         int seenMask = 0;
         // In non-sequential mode a single index is read. The value -1 confirms the structure is
         // empty, and any other index throws UnknownFieldException instead of being ignored.
         if (!input.decodeSequentially()) {
            int index = input.decodeElementIndex(serialDesc);
            if (index != -1) {
               throw new UnknownFieldException(index);
            }
         }

         input.endStructure(serialDesc);
         return new CreationKey(seenMask, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CreationKey) value);
      }

      public void serialize(Encoder encoder, CreationKey value) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         CreationKey.write$Self(value, output, serialDesc);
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
       * Gives access to the singleton serializer kept in the nested class.
       */
      public final KSerializer serializer() {
         return CreationKey.$serializer.INSTANCE;
      }
   }
}
