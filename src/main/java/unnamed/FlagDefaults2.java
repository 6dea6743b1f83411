/*
 * Reports a flag that is unconditionally enabled, since isEnabled always returns true.
 */
package unnamed;

public abstract class FlagDefaults2 {
   public static boolean isEnabled() {
      return true;
   }
}
