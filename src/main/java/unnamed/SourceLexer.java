package unnamed;

import kotlin.KotlinNothingValueException;

public final class SourceLexer extends BaseLexer {

   public SourceLexer(String source) {
      Jw.h(source, "source");
      super(source);
   }

   @Override
   public byte peek() {
      String source = this.getSource();
      int index = this.skipWhitespace();
      // Guards both the end of the source and the -1 exhausted marker before reading a character.
      if (index < source.length() && index != -1) {
         this.position = index;
         return CharClasses.tokenOf(source.charAt(index));
      } else {
         return (byte)10;
      }
   }

   // Skips whitespace, block comments and line comments; returns the new position, or -1 if already exhausted.
   @Override
   public int skipWhitespace() {
      int current = this.position;
      if (current == -1) {
         return current;
      }

      String source = this.getSource();
      while (current < source.length()) {
         char ch = source.charAt(current);
         if (ch != ' ' && ch != '\n' && ch != '\r' && ch != '\t') {
            if (ch != '/') {
               break;
            }

            int next = current + 1;
            if (next >= source.length()) {
               break;
            }

            char following = source.charAt(next);
            if (following == '*') {
               current = TextSearch.indexOfString(source, "*/", current + 2, false, 4, null);
               if (current == -1) {
                  // For an unterminated comment, the position is set to the end of the source
                  // before the failure is reported.
                  this.position = source.length();
                  LexerErrors.fail(this, "Expected end of the block comment: \"*/\", but had EOF instead", 0, null, 6, null);
                  throw new KotlinNothingValueException();
               }

               current += 2;
               continue;
            }

            // A lone '/' not followed by '*' or '/' is real input and stops the skip.
            if (following != '/') {
               break;
            }

            current = TextSearch.indexOfChar(source, '\n', current + 2, false, 4, null);
            if (current == -1) {
               // A line comment with no newline runs to the end of the source.
               current = source.length();
               continue;
            }
         }

         // Steps over the whitespace character, or over the newline that ends a line comment.
         ++current;
      }

      this.position = current;
      return current;
   }

   @Override
   public boolean hasAllowedChar() {
      int index = this.skipWhitespace();
      boolean allowed = false;
      // Returns false at the end of the source and when the lexer is exhausted.
      if (index < this.getSource().length()) {
         if (index != -1) {
            allowed = this.isAllowedChar(this.getSource().charAt(index));
         }
      }

      return allowed;
   }

   @Override
   public byte consume() {
      String source = this.getSource();
      int index = this.skipWhitespace();
      if (index < source.length() && index != -1) {
         this.position = index + 1;
         return CharClasses.tokenOf(source.charAt(index));
      } else {
         return (byte)10;
      }
   }

   @Override
   public void expect(char expected) {
      String source = this.getSource();
      int index = this.skipWhitespace();
      if (index >= source.length() || index == -1) {
         // Marks the lexer as exhausted before reporting the missing character.
         this.position = -1;
         this.failExpected(expected);
      }

      char actual = source.charAt(index);
      // The position moves past the character even when it does not match.
      this.position = index + 1;
      if (actual == expected) {
         return;
      }

      this.failExpected(expected);
   }
}
