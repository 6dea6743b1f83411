/*
 * Holds a fully qualified class name as a mutable static string.
 */
package unnamed;

public abstract class ViewModelClassNames {
   public static String accountSafeViewModel = "com.dorvaria.yitu.features.mine.AccountSafeViewModel";
}
