package reader.text.element;

/**
 * A word of a paragraph: its characters and where they stand in the paragraph's text.
 */
public class TextWord extends TextElement {
    /**
     * The word reads a shared buffer; toString copies data[offset] up to data[offset + length - 1]
     * into a new String.
     */
    public final char[] data;
    /** Offset of the word's first character in the paragraph. */
    public final int offset;
    public final int length;

    public TextWord(char[] data, int offset, int length) {
        this.data = data;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public String toString() {
        return new String(data, offset, length);
    }
}
