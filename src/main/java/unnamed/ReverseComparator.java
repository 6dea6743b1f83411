package unnamed;

import java.util.Comparator;

public final class ReverseComparator implements Comparator {
   public static final ReverseComparator INSTANCE = new ReverseComparator();

   public int compareReversed(Comparable a, Comparable b) {
      Jw.h(a, "a");
      Jw.h(b, "b");
      // The arguments are swapped, so larger values sort first.
      return b.compareTo(a);
   }

   @Override
   public int compare(Object first, Object second) {
      return this.compareReversed((Comparable)first, (Comparable)second);
   }

   @Override
   public final Comparator reversed() {
      return UE.INSTANCE;
   }
}
