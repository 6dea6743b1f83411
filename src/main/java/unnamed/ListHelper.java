package unnamed;

import java.util.List;

public abstract class ListHelper {
   public static List listOf(Object element) {
      // Builds a list holding just this one element.
      return Lists.of(new Object[]{element});
   }
}
