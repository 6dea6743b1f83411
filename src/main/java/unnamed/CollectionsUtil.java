package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class CollectionsUtil extends CollectionHelpers {
   public static void reverseInPlace(List list) {
      Jw.h(list, "<this>");
      // Reverses the given list itself; no copy is returned.
      Collections.reverse(list);
   }
}
