/*
 * Element holding a mutable text string. accept passes this element to the visitor's visit method.
 */
package unnamed;

public class TextElement extends Element {
   public String text;

   @Override
   public void accept(Visitor visitor) {
      visitor.visit(this);
   }

   public String getText() {
      return text;
   }

   public void setText(String text) {
      this.text = text;
   }
}
