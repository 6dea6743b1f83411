/*
 * Holds a view model's fully qualified class name in a mutable static string.
 */
package unnamed;

public abstract class PowerRechargeViewModelName {
   public static String className = "com.dorvaria.yitu.ui.components.PowerRechargeViewModel";
}
