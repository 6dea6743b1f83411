/*
 * Tests whether a span object starts or ends at index i; non-Spanned text always gives false.
 */
package unnamed;

import android.text.Spanned;

public abstract class SpanUtils {
    public static boolean hasSpanEndAt(int i, CharSequence text, Object what) {
        return (text instanceof Spanned) && ((Spanned) text).getSpanEnd(what) == i;
    }

    public static boolean hasSpanStartAt(int i, CharSequence text, Object what) {
        return (text instanceof Spanned) && ((Spanned) text).getSpanStart(what) == i;
    }
}
