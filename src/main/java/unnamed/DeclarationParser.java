/*
 * Splits a string of "name: value;" declarations into a lazy sequence of name/value pairs. create
 * returns the default parser, whose parse wraps the string in an Iterable. Each iterator keeps its
 * own read position and one reusable StyleDeclaration. hasNext does the parsing by advancing to
 * the next valid declaration, and next only hands back that same pair. So hasNext must come before
 * each next, and callers must copy the pair if they keep it.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class DeclarationParser {
   public static DeclarationParser create() {
      return new DeclarationParser.DefaultDeclarationParser();
   }

   public abstract Iterable<StyleDeclaration> parse(String source);

   public static class DefaultDeclarationParser extends DeclarationParser {
      @Override
      public Iterable<StyleDeclaration> parse(String source) {
         return new DeclarationParser.DefaultDeclarationParser.DeclarationSource(source);
      }

      public static class DeclarationSource implements Iterable<StyleDeclaration> {
         public final String source;

         public DeclarationSource(String source) {
            this.source = source;
         }

         @Override
         public Iterator<StyleDeclaration> iterator() {
            return this.new DeclarationIterator();
         }

         public class DeclarationIterator implements Iterator<StyleDeclaration> {
            public int position;
            /**
             * This one object is overwritten by every advance, so a pair returned by next changes
             * on the following hasNext.
             */
            public final StyleDeclaration pair;
            public final StringBuilder buffer;
            public final int length;

            public DeclarationIterator() {
               this.pair = new StyleDeclaration();
               this.buffer = new StringBuilder();
               this.length = DeclarationSource.this.source.length();
            }

            public final boolean isPairValid() {
               return this.isValid(this.pair.getName(), this.pair.getValue());
            }

            /**
             * Both parts must be non-empty; TextUtils.isEmpty counts null as empty, so a missing
             * name also fails.
             */
            public final boolean isValid(String name, String value) {
               return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(value);
            }

            @Override
            public StyleDeclaration next() {
               if (this.isPairValid()) {
                  return this.pair;
               } else {
                  throw new NoSuchElementException();
               }
            }

            @Override
            public boolean hasNext() {
               // Each call consumes a declaration, so calling hasNext twice in a row skips one.
               this.advance();
               return this.isPairValid();
            }

            // Reads the next "name: value;" declaration into the pair, or leaves it empty.
            public final void advance() {
               // Clearing first makes a scan that finds nothing leave the pair invalid, which
               // hasNext then reports as false.
               this.pair.set("", "");
               this.buffer.setLength(0);
               int index = this.position;
               String name = null;
               boolean afterWhitespace = false;
               String value = null;

               for (; index < this.length; ++index) {
                  char ch = DeclarationSource.this.source.charAt(index);
                  if (name == null) {
                     // A colon with nothing buffered leaves name null, so scanning keeps looking
                     // for a name.
                     if (':' == ch) {
                        if (this.buffer.length() > 0) {
                           name = this.buffer.toString().trim();
                        }

                        this.buffer.setLength(0);
                     } else if (';' == ch) {
                        this.buffer.setLength(0);
                     } else if (Character.isWhitespace(ch)) {
                        if (this.buffer.length() > 0) {
                           // Only the last word before the colon survives: for "font size: 1px",
                           // the 's' after the space clears "font", giving the name "size".
                           afterWhitespace = true;
                        }
                     } else if (afterWhitespace) {
                        this.buffer.setLength(0);
                        this.buffer.append(ch);
                        afterWhitespace = false;
                     } else {
                        this.buffer.append(ch);
                     }
                  } else if (value == null) {
                     if (Character.isWhitespace(ch)) {
                        // Leading whitespace in a value is dropped and inner whitespace kept; the
                        // trim below removes trailing whitespace.
                        if (this.buffer.length() > 0) {
                           this.buffer.append(ch);
                        }
                     } else if (';' == ch) {
                        value = this.buffer.toString().trim();
                        this.buffer.setLength(0);
                        // An empty value such as "a: ; b: c;" sets value to "", which blocks both
                        // branches, so the rest of the string is ignored and hasNext returns
                        // false.
                        if (this.isValid(name, value)) {
                           this.position = index + 1;
                           this.pair.set(name, value);
                           return;
                        }
                     } else {
                        this.buffer.append(ch);
                     }
                  }
               }

               // Handles a final declaration without a semicolon; "color: red" at the end yields
               // ("color", "red"), and moving position to the end makes the next advance find
               // nothing.
               if (name != null && this.buffer.length() > 0) {
                  String lastValue = this.buffer.toString().trim();
                  this.pair.set(name, lastValue);
                  this.position = this.length;
               }
            }
         }
      }
   }
}
