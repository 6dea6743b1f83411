/*
 * Wraps one element in a one-item list backed by a new array.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import java.util.List;

public abstract class ListUtils2 {
   public static List asList(Object element) {
      return ArraysKt.asList(new Object[]{element});
   }
}
