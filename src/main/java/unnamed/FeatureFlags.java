/*
 * isEnabled is fixed at true; no field or argument changes it.
 */
package unnamed;

public abstract class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
