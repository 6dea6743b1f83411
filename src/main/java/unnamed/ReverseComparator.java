/*
 * Singleton comparator that orders Comparable values from largest to smallest by swapping
 * compareTo operands; reversing it yields natural order.
 */
package unnamed;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.Comparator;

public final class ReverseComparator implements Comparator {
   public static final ReverseComparator INSTANCE = new ReverseComparator();

   public int compareReversed(Comparable a, Comparable b) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      return b.compareTo(a);
   }

   @Override
   public int compare(Object first, Object second) {
      // Non-Comparable arguments fail with ClassCastException.
      return this.compareReversed((Comparable)first, (Comparable)second);
   }

   @Override
   public final Comparator reversed() {
      return ComparisonsKt.naturalOrder();
   }
}
