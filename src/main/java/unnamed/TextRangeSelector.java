/*
 * Groups animated start, end and offset integer values with the units they are measured in, all
 * fixed at construction.
 */
package unnamed;

import com.airbnb.lottie.model.content.TextRangeUnits;

public class TextRangeSelector {
    public final AnimatedIntValue endValue;
    public final AnimatedIntValue offsetValue;
    public final AnimatedIntValue startValue;
    public final TextRangeUnits units;

    public TextRangeSelector(AnimatedIntValue startValue, AnimatedIntValue endValue, AnimatedIntValue offsetValue, TextRangeUnits units) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.offsetValue = offsetValue;
        this.units = units;
    }
}
