/*
 * Collects shorts into a growable array. append reserves room for one more element, writes it at
 * the current size and then increments the size. build returns a copy trimmed to that size.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends PrimitiveArrayBuilder {
   public short[] buffer;
   public int size;

   public ShortArrayBuilder(short[] bufferWithData, DefaultConstructorMarker marker) {
      this(bufferWithData);
   }

   public ShortArrayBuilder(short[] bufferWithData) {
      Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
      super();
      this.buffer = bufferWithData;
      // The size starts at the full length of the given array, so its contents count as already
      // appended.
      this.size = ShortArrays.size(bufferWithData);
      // Ensures room for at least 10 elements from the start.
      this.ensureCapacity(10);
   }

   @Override
   public Object build() {
      return ShortArrays.box(this.copyBuffer());
   }

   @Override
   public void ensureCapacity(int requiredCapacity) {
      if (ShortArrays.size(this.buffer) < requiredCapacity) {
         short[] buffer = this.buffer;
         // Grows to the larger of the request and double the current length. For example, a
         // 10-slot buffer that needs 11 slots becomes 20.
         short[] grown = Arrays.copyOf(buffer, Ranges.coerceAtLeast(requiredCapacity, ShortArrays.size(buffer) * 2));
         Intrinsics.checkNotNullExpressionValue(grown, "copyOf(...)");
         this.buffer = ShortArrays.wrap(grown);
      }
   }

   @Override
   public int getSize() {
      return this.size;
   }

   public final void append(short element) {
      PrimitiveArrayBuilder.ensureCapacity$default(this, 0, 1, null);
      short[] buffer = this.buffer;
      int position = this.getSize();
      // The position is read before the size is incremented, so the element lands at the old end.
      this.size = position + 1;
      ShortArrays.set(buffer, position, element);
   }

   public short[] copyBuffer() {
      // Copies exactly size elements and drops spare capacity. Later appends therefore do not
      // change arrays that were already built.
      short[] copy = Arrays.copyOf(buffer, getSize());
      Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
      return ShortArrays.wrap(copy);
   }
}
