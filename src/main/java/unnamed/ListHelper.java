/*
 * Wraps a single element in a fixed-size list backed by a one-element array.
 */
package unnamed;

import kotlin.collections.ArraysKt;
import java.util.List;

public abstract class ListHelper {
   public static List listOf(Object element) {
      return ArraysKt.asList(new Object[]{element});
   }
}
