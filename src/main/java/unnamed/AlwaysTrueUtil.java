/*
 * Offers one static check that returns true for every call.
 */
package unnamed;

public abstract class AlwaysTrueUtil {
    public static boolean alwaysTrue() {
        return true;
    }
}
