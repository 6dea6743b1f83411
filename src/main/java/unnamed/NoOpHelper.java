/*
 * Holds one static method whose body is empty and which returns nothing.
 */
package unnamed;

public abstract class NoOpHelper {

    /**
     * 空函数：不执行任何操作
     */
    public static void doNothing() {
    }
}
