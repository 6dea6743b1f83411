/*
 * Keeps the Context given at construction in a final field.
 */
package unnamed;

import android.content.Context;

public class ContextHolder implements ContextOwner {
   public final Context context;

   public ContextHolder(final Context context) {
      this.context = context;
   }
}
