/*
 * Holds a ValueSource and a TextRangeSelector, both fixed at construction.
 */
package unnamed;

public class ValuePair {
   public final ValueSource first;
   public final TextRangeSelector second;

   public ValuePair(final ValueSource first, final TextRangeSelector second) {
      this.first = first;
      this.second = second;
   }
}
