/*
 * Node holding mutable text; it dispatches to the visitor's h callback and describes itself as
 * literal= followed by the text.
 */
package unnamed;

public class LiteralNode extends xI {
   public String text;

   public LiteralNode(String text) {
      this.text = text;
   }

   @Override
   public void a(s40 visitor) {
      visitor.h(this);
   }

   @Override
   public String k() {
      return "literal=" + this.text;
   }

   public String getText() {
      return this.text;
   }

   public void setText(String text) {
      this.text = text;
   }
}
