package unnamed;

/**
 * One styled character node linked to a parent and a child. Length and level start at 1 and stay
 * mutable.
 */
public class TextSegment implements StyledRun {
    public final boolean bold;
    /**
     * Stays null until assigned.
     */
    public TextSegment child;
    public final char character;
    public final LiteralNode font;
    public final boolean italic;
    public int length = 1;
    public TextSegment parent;
    public int level = 1;

    public TextSegment(LiteralNode font, char character, boolean italic, boolean bold, TextSegment parent) {
        this.font = font;
        this.character = character;
        this.italic = italic;
        this.bold = bold;
        this.parent = parent;
    }

    @Override
    public boolean isBold() {
        return this.bold;
    }

    @Override
    public int getLevel() {
        return this.level;
    }

    @Override
    public boolean isItalic() {
        return this.italic;
    }

    @Override
    public int length() {
        return this.length;
    }
}
