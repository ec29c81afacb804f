/*
 * Names a place in text by paragraph, word and char index. compareTo orders by paragraph and then
 * word and ignores charIndex, so positions that differ only there compare equal; (3,5,0) against
 * (3,2,9) gives 3.
 */
package app.book;

public class TextPosition implements Comparable<TextPosition> {
    public final int paragraph;
    public final int wordIndex;
    public final int charIndex;

    public TextPosition(int paragraphIndex, int wordIndex, int charIndex) {
        this.paragraph = paragraphIndex;
        this.wordIndex = wordIndex;
        this.charIndex = charIndex;
    }

    @Override
    public int compareTo(TextPosition other) {
        int diff = this.paragraph - other.paragraph;
        return diff == 0 ? this.wordIndex - other.wordIndex : diff;
    }

    @Override
    public String toString() {
        return paragraph + " " + wordIndex + " " + charIndex;
    }
}
