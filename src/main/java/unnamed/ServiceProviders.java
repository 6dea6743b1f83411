/*
 * Looks up providers and loaders by name in their registries, returning null when no Context is
 * given. The default name is always null.
 */
package unnamed;

import android.content.Context;

public abstract class ServiceProviders {
   public static Provider getProvider(Context context, String str) {
      return context == null ? null : ProviderRegistry.lookup(context, str);
   }

   public static String getDefaultName() {
      return null;
   }

   public static Loader getLoader(Context context, String str) {
      return context == null ? null : LoaderRegistry.lookup(context, str);
   }
}
