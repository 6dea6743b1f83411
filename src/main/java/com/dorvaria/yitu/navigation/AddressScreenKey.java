/*
 * Describes a navigation destination that carries an optional address id and a selection flag, and
 * converts it to and from kotlinx.serialization formats. Both properties are optional elements:
 * selectedAddressId defaults to null and selectMode to false, and each has one bit of a presence
 * mask, 1 for the id and 2 for the flag. write$Self leaves out a property that holds its default
 * unless the format asks for defaults. The nested serializer's deserialize records which elements
 * arrived and passes that mask to the serialization constructor, which fills the gaps with the
 * same defaults.
 */
package com.dorvaria.yitu.navigation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.BooleanSerializer;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.UnknownFieldException;

@Serializable
public final class AddressScreenKey implements AppNavKey {

   /**
    * Null means no address is preselected; it is also the value given when element 0 is absent
    * from encoded input.
    */
   public final Long selectedAddressId;

   /**
    * Defaults to false, and false is written only when the format encodes defaults.
    */
   public final boolean selectMode;
   public static final AddressScreenKey.Companion Companion = new AddressScreenKey.Companion(null);

   public final boolean getSelectMode() {
      return this.selectMode;
   }

   public final Long getSelectedAddressId() {
      return this.selectedAddressId;
   }

   public AddressScreenKey(Long selectedAddressId, boolean selectMode) {
      this.selectedAddressId = selectedAddressId;
      this.selectMode = selectMode;
   }

   // Applies the default value of every argument whose bit is set in mask.
   public AddressScreenKey(Long selectedAddressId, boolean selectMode, int mask, DefaultConstructorMarker marker) {
      // Bit 1 forces selectedAddressId to null and bit 2 forces selectMode to false. Mask 3 yields
      // (null, false) whatever was passed, and mask 2 keeps the given id but forces the flag to
      // false.
      this((mask & 1) != 0 ? null : selectedAddressId, (mask & 2) != 0 ? false : selectMode);
   }

   // Used by the serializer; fields missing from seenMask get their defaults.
   public AddressScreenKey(int seenMask, Long selectedAddressId, boolean selectMode, SerializationConstructorMarker marker) {
      // Bit 1 marks element 0. For input holding only selectMode=true, seenMask is 2, so the id
      // becomes null and selectMode becomes true.
      this.selectedAddressId = (seenMask & 1) == 0 ? null : selectedAddressId;
      if ((seenMask & 2) == 0) {
         this.selectMode = false;
         return;
      }
      this.selectMode = selectMode;
   }

   public static final void write$Self(AddressScreenKey self, CompositeEncoder output, SerialDescriptor serialDesc) {
      // Leaving out defaults is undone on decoding through seenMask, so AddressScreenKey(null,
      // false) can encode to an empty structure and still decode to an equal key.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.selectedAddressId != null) {
         output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, self.selectedAddressId);
      }

      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.selectMode) {
         output.encodeBooleanElement(serialDesc, 1, self.selectMode);
      }

   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof AddressScreenKey)) {
         return false;
      }
      AddressScreenKey key = (AddressScreenKey) other;
      // Intrinsics.areEqual treats two null ids as equal and otherwise calls equals, so boxed ids
      // compare by value, not by reference.
      if (!Intrinsics.areEqual(this.selectedAddressId, key.selectedAddressId)) {
         return false;
      }
      return this.selectMode == key.selectMode;
   }

   @Override
   public int hashCode() {
      Long selectedAddressId = this.selectedAddressId;
      // A null id contributes 0. For id 5 with selectMode true the result is 5 * 31 + 1231 = 1386.
      return (selectedAddressId == null ? 0 : selectedAddressId.hashCode()) * 31 + Boolean.hashCode(this.selectMode);
   }

   @Override
   public String toString() {
      return "AddressScreenKey(selectedAddressId=" + this.selectedAddressId + ", selectMode=" + this.selectMode + ")";
   }

   @Deprecated
   public static final class $serializer implements GeneratedSerializer {
      public static final AddressScreenKey.$serializer INSTANCE;
      private static final SerialDescriptor descriptor;
      public static final int $stable;

      static {
         AddressScreenKey.$serializer instance = new AddressScreenKey.$serializer();
         INSTANCE = instance;
         // Two elements are registered under the fully qualified class name, and the true flag
         // marks each one optional, so input may omit either of them.
         PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.dorvaria.yitu.navigation.AddressScreenKey", instance, 2);
         serialDesc.addElement("selectedAddressId", true);
         serialDesc.addElement("selectMode", true);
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
         // The order must match the element indices: index 0 is a nullable Long and index 1 is a
         // Boolean.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE), BooleanSerializer.INSTANCE};
      }

      @Override
      public AddressScreenKey deserialize(Decoder decoder) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeDecoder input = decoder.beginStructure(serialDesc);
         int seenMask = 0;
         boolean readSelectMode = false;
         Object selectedAddressId = null;
         boolean selectMode;
         // A format that decodes sequentially supplies every element in index order, so both
         // elements are read directly and the mask is set to 3.
         if (input.decodeSequentially()) {
            Long decodedAddressId = (Long)input.decodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, null);
            selectMode = input.decodeBooleanElement(serialDesc, 1);
            selectedAddressId = decodedAddressId;
            seenMask = 3;
         } else {
            boolean reading = true;

            readLoop:
            while(true) {
               while(true) {
                  if (!reading) {
                     selectMode = readSelectMode;
                     break readLoop;
                  }

                  // The value -1 ends the structure and stops the loop. Each recognised index sets
                  // its bit, and a repeated index overwrites the value read before it.
                  int index = input.decodeElementIndex(serialDesc);
                  if (index != -1) {
                     if (index != 0) {
                        if (index != 1) {
                           // Any index other than 0 or 1 throws UnknownFieldException.
                           throw new UnknownFieldException(index);
                        }

                        readSelectMode = input.decodeBooleanElement(serialDesc, 1);
                        seenMask |= 2;
                     } else {
                        selectedAddressId = input.decodeNullableSerializableElement(serialDesc, 0, LongSerializer.INSTANCE, selectedAddressId);
                        seenMask |= 1;
                     }
                  } else {
                     reading = false;
                  }
               }
            }
         }

         // This runs only after all elements are consumed and before the key is built.
         input.endStructure(serialDesc);
         return new AddressScreenKey(seenMask, (Long)selectedAddressId, selectMode, null);
      }

      @Override
      public void serialize(Encoder encoder, Object value) {
         // Bridges the untyped interface method; a value of another type fails the cast with
         // ClassCastException.
         serialize(encoder, (AddressScreenKey) value);
      }

      public void serialize(Encoder encoder, AddressScreenKey value) {
         SerialDescriptor serialDesc = this.getDescriptor();
         CompositeEncoder output = encoder.beginStructure(serialDesc);
         AddressScreenKey.write$Self(value, output, serialDesc);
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
       * Returns the serializer singleton, which is created once when the nested class initialises.
       */
      public final KSerializer serializer() {
         return AddressScreenKey.$serializer.INSTANCE;
      }
   }
}
