/*
 * Describes a navigation destination with no properties, and converts it to and from
 * kotlinx.serialization formats as an empty structure. write$Self writes nothing between
 * beginStructure and endStructure, and deserialize accepts only a structure that ends at once.
 * Every decoded value is therefore a fresh CollageKey. The class keeps Object's identity-based
 * equals and hashCode, so two instances are equal only when they are the same object.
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
public final class CollageKey implements NoArgAppNavKey {
   public static final CollageKey.Companion Companion = new CollageKey.Companion(null);

   /**
    * Empty because the descriptor declares no elements, so nothing is written between the
    * serializer's beginStructure and endStructure calls.
    */
   public static final void write$Self(CollageKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
   }

   /**
    * Both arguments are ignored; deserialize always passes a mask of 0, since there are no
    * elements to record.
    */
   public CollageKey(int seenMask, SerializationConstructorMarker marker) {
   }

   public CollageKey() {
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final CollageKey.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      static {
         CollageKey.$serializer instance = new CollageKey.$serializer();
         INSTANCE = instance;
         // Registers zero elements under the fully qualified class name, which is why
         // childSerializers returns an empty array.
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.CollageKey", instance, 0);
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
      public CollageKey deserialize(Decoder decoder) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         int seenMask = 0;
         // Outside sequential decoding a single index is read. The value -1 means the empty
         // structure is complete, and any other index throws UnknownFieldException rather than
         // being skipped.
         if (!input.decodeSequentially()) {
            int index = input.decodeElementIndex(serialDesc);
            if (index != -1) {
               throw new UnknownFieldException(index);
            }
         }

         input.endStructure(serialDesc);
         return new CollageKey(seenMask, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         serialize(encoder, (CollageKey) value);
      }

      public void serialize(Encoder encoder, CollageKey value) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         CollageKey.write$Self(value, output, serialDesc);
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
       * Hands out the one serializer instance held by the nested class.
       */
      public final KSerializer serializer() {
         return CollageKey.$serializer.INSTANCE;
      }
   }
}
