/*
 * Text replacer that ignores the input and returns the replacement unchanged.
 */
package unnamed;

public class PassThroughReplacer implements TextReplacer {
   @Override
   public CharSequence apply(String input, String replacement) {
      return replacement;
   }
}
