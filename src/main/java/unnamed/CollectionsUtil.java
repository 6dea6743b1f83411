/*
 * Reverses a list in place, after a Kotlin null check on the list argument.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.List;

public abstract class CollectionsUtil {
   public static void reverseInPlace(List list) {
      Intrinsics.checkNotNullParameter(list, "<this>");
      Collections.reverse(list);
   }
}
