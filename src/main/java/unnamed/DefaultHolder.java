/*
 * Holds a single eagerly created shared instance in a static field.
 */
package unnamed;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
