/*
 * A delimiter run for the commonmark parser that links to neighbouring runs through mutable parent
 * and child fields. Whether it can open or close comes straight from the italic and bold flags.
 * Both reported lengths start at 1 and change only through the public length and level fields.
 */
package unnamed;

import org.commonmark.node.Text;
import org.commonmark.parser.delimiter.DelimiterRun;

public class TextSegment implements DelimiterRun {
    public final boolean bold;
    public TextSegment child;
    public final char character;
    public final Text font;
    public final boolean italic;
    public int length = 1;
    public TextSegment parent;
    public int level = 1;

    public TextSegment(Text font, char character, boolean italic, boolean bold, TextSegment parent) {
        this.font = font;
        this.character = character;
        this.italic = italic;
        this.bold = bold;
        this.parent = parent;
    }

    @Override
    public boolean canClose() {
        return this.bold;
    }

    @Override
    public int originalLength() {
        return this.level;
    }

    @Override
    public boolean canOpen() {
        return this.italic;
    }

    @Override
    public int length() {
        return this.length;
    }
}
