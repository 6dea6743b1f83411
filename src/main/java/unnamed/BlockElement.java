/*
 * Node type that hands itself to a visitor's x callback.
 */
package unnamed;

public class BlockElement extends L5 {
   @Override
   public void a(s40 visitor) {
      visitor.x(this);
   }
}
