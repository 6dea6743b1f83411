/*
 * Empty abstract base for classes that implement R5, adding no members.
 */
package unnamed;

public abstract class ComponentBase implements R5 {
}
