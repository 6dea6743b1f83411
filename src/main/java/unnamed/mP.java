package unnamed;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public abstract class mP {
    // a..e delegate to f..j.
    public static final wC a(Matcher matcher, int startIndex, CharSequence input) {
        return f(matcher, startIndex, input);
    }

    public static final wC b(Matcher matcher, CharSequence input) {
        return g(matcher, input);
    }

    public static final hw c(MatchResult result) {
        return h(result);
    }

    public static final hw d(MatchResult result, int group) {
        return i(result, group);
    }

    public static final int e(Iterable options) {
        return j(options);
    }

    /** Finds the next match starting at the index, or null when there is none. */
    public static final wC f(Matcher matcher, int startIndex, CharSequence input) {
        if (!matcher.find(startIndex)) {
            return null;
        }
        return new yC(matcher, input);
    }

    /** Matches the whole input, or returns null when it does not match. */
    public static final wC g(Matcher matcher, CharSequence input) {
        if (!matcher.matches()) {
            return null;
        }
        return new yC(matcher, input);
    }

    /**
     * start is inclusive and end exclusive, as MatchResult reports them.
     */
    public static final hw h(MatchResult result) {
        return xO.u(result.start(), result.end());
    }

    /**
     * A group that took no part in the match reports -1 for both start and end.
     */
    public static final hw i(MatchResult result, int group) {
        return xO.u(result.start(group), result.end(group));
    }

    /** Combines the values of all options with bitwise OR. */
    public static final int j(Iterable options) {
        int result = 0;
        // Elements of any other type throw ClassCastException.
        for (in option : (Iterable<in>) options) {
            result |= option.getValue();
        }
        return result;
    }
}
