/*
 * Holds one text line with its ascent and descent and tests other strings against that text,
 * ignoring case.
 */
package unnamed;

public class LineMatcher {
    public final float ascent;
    public final float descent;
    public final String text;

    public LineMatcher(String text, float ascent, float descent) {
        this.text = text;
        this.descent = descent;
        this.ascent = ascent;
    }

    public boolean matches(String text) {
        if (this.text.equalsIgnoreCase(text)) {
            return true;
        }
        // A trailing carriage return on the stored text is ignored, e.g. stored "Name\r" matches
        // "name". A trailing \r on the argument is not stripped.
        if (this.text.endsWith("\r") && this.text.substring(0, this.text.length() - 1).equalsIgnoreCase(text)) {
            return true;
        }
        return false;
    }
}
