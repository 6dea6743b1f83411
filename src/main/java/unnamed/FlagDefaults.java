/*
 * Reports a flag that is unconditionally enabled, since isEnabled always returns true.
 */
package unnamed;

public abstract class FlagDefaults {
   public static boolean isEnabled() {
      return true;
   }
}
