/*
 * Helpers that treat int and long bits as unsigned values for comparison, conversion to double and
 * radix formatting.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

public abstract class UnsignedUtilsKt {
   public static final int compareUnsignedInt(int i, int i2) {
      // Flipping the sign bit maps unsigned order onto signed order: -1, the largest unsigned
      // value, becomes MAX_VALUE and so compares above 1.
      return Intrinsics.compare(i ^ Integer.MIN_VALUE, i2 ^ Integer.MIN_VALUE);
   }

   public static final int compareUnsignedLong(long j, long j2) {
      return Intrinsics.compare(j ^ Long.MIN_VALUE, j2 ^ Long.MIN_VALUE);
   }

   // Splits the value so the high bits convert without a sign
   public static final double toUnsignedDouble(long j) {
      return (double) (j >>> 11) * 2048 + (j & 0x7ffL);
   }

   public static final String toUnsignedString(long j, int i) {
      if (j >= 0) {
         String l = Long.toString(j, CharsKt.checkRadix(i));
         Intrinsics.checkNotNullExpressionValue(l, "toString(...)");
         return l;
      }
      // Negative input stands for 2^63 or more: halve it unsigned, divide and double to get a
      // quotient at most one short, then correct it with the remainder.
      long j2 = (long) i;
      long j3 = ((j >>> 1) / j2) << 1;
      long j4 = j - (j3 * j2);
      // For j = -1 in radix 10 the quotient starts at 1844674407370955160 with remainder 15, which
      // corrects to ...161 and 5, printing 18446744073709551615.
      if (j4 >= j2) {
         j4 -= j2;
         j3++;
      }
      StringBuilder sb = new StringBuilder();
      String l2 = Long.toString(j3, CharsKt.checkRadix(i));
      Intrinsics.checkNotNullExpressionValue(l2, "toString(...)");
      sb.append(l2);
      String l3 = Long.toString(j4, CharsKt.checkRadix(i));
      Intrinsics.checkNotNullExpressionValue(l3, "toString(...)");
      sb.append(l3);
      return sb.toString();
   }
}
