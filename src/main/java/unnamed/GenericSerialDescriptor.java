/*
 * Describes a serializable type whose kind is the unknown-object marker. Its element descriptors
 * are built lazily, one object-kind descriptor per element. Equality and hashing look only at the
 * serial name and the element names. As a result, any descriptor of the same kind with matching
 * names compares equal, whatever its class.
 */
package unnamed;

import kotlin.b;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class GenericSerialDescriptor extends PluginGeneratedSerialDescriptor {
   public final ObjectBase kind;
   public final LazyValue elementDescriptorsLazy;

   public GenericSerialDescriptor(String name, int elementsCount) {
      super(name, null, elementsCount, 2, null);
      Intrinsics.checkNotNullParameter(name, "name");
      this.kind = ObjectBase.UnknownObject.instance;
      // Nothing is built until getElementDescriptors is first called, so the element names are
      // read at that point rather than during construction.
      this.elementDescriptorsLazy = b.b(() -> {
         return createElementDescriptors(elementsCount, name, this);
      });
   }

   public static final SerialDescriptor[] createElementDescriptors(int elementsCount, String name, GenericSerialDescriptor descriptor) {
      SerialDescriptor[] result = new SerialDescriptor[elementsCount];

      for (int i = 0; i < elementsCount; ++i) {
         // For serial name "Color" and element "RED", the element's name is "Color.RED", with
         // object kind and no child descriptors.
         result[i] = DescriptorBuilders.buildSerialDescriptor(name + "." + descriptor.getElementName(i), StructureKind.ObjectKind.INSTANCE, new SerialDescriptor[0], null, 8, null);
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (!(other instanceof SerialDescriptor)) {
         return false;
      } else {
         SerialDescriptor descriptor = (SerialDescriptor)other;
         // Accepts any SerialDescriptor, not just this class, when its kind is the unknown-object
         // instance and both the serial name and the element names agree.
         if (descriptor.getKind() != ObjectBase.UnknownObject.instance) {
            return false;
         } else if (!Intrinsics.areEqual(this.getSerialName(), descriptor.getSerialName())) {
            return false;
         } else {
            return Intrinsics.areEqual(DescriptorNames.namesOf(this), DescriptorNames.namesOf(descriptor));
         }
      }
   }

   @Override
   public SerialDescriptor getElementDescriptor(int index) {
      // An index outside 0 to elementsCount − 1 throws ArrayIndexOutOfBoundsException.
      return this.getElementDescriptors()[index];
   }

   @Override
   public ObjectBase getKind() {
      return this.kind;
   }

   @Override
   public int hashCode() {
      int result = this.getSerialName().hashCode();
      Iterable<String> names = (Iterable<String>)DescriptorElements.elementNames(this);
      // Folds the element names the way List.hashCode does, treating null as 0, then combines the
      // result with the serial name's hash.
      int namesHash = 1;

      for (String elementName : names) {
         namesHash = namesHash * 31 + (elementName != null ? elementName.hashCode() : 0);
      }

      return (result * 31 + namesHash);
   }

   @Override
   public String toString() {
      // Produces text such as "Color(RED, GREEN)" from the serial name and the element names.
      return CollectionUtils2.joinToString$default(DescriptorElements.elementNames(this), ", ", this.getSerialName() + "(", ")", 0, null, null, 56, null);
   }

   public final SerialDescriptor[] getElementDescriptors() {
      return (SerialDescriptor[])this.elementDescriptorsLazy.getValue();
   }
}
