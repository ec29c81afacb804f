package text;

import reader.text.element.TextElement;

/**
 * A position in a chapter's text: a paragraph, the word in it and the character in the word.
 * A cursor without a paragraph is null (nothing laid out yet).
 */
public class WordCursor {
    public Paragraph paragraph;
    public int wordIndex;
    public int charIndex;
    /** The book-wide chapter index; -1 until set, then the paragraph's chapter is used. */
    public int chapterIndex = -1;

    public WordCursor() {
    }

    public WordCursor(Paragraph paragraph) {
        this.paragraph = paragraph;
    }

    /** A cursor at the same position as the other one. */
    public WordCursor(WordCursor other) {
        // Copies all four fields, chapterIndex included; a null other leaves the cursor reset.
        setCursor(other);
    }

    /** The element (word) at the cursor, or null at the end of the paragraph or without one. */
    public TextElement getElement() {
        // wordIndex equal to the element count marks the paragraph's end and has no element.
        if (paragraph == null || wordIndex >= paragraph.elements.size()) {
            return null;
        }
        return paragraph.element(wordIndex);
    }

    /** One word forward within the paragraph, to its first character; stays at the paragraph's end. */
    public void nextWord() {
        // The word index may reach the element count, the end position, but never goes past it.
        if (paragraph != null && wordIndex < paragraph.elements.size()) {
            wordIndex++;
        }
        charIndex = 0;
    }

    /** One word back within the paragraph, to its first character; stays at the paragraph's start. */
    public void previousWord() {
        if (wordIndex > 0) {
            wordIndex--;
        }
        charIndex = 0;
    }

    /** Moves within the paragraph; the word index is kept within 0..element count. */
    public void setPosition(int wordIndex, int charIndex) {
        if (paragraph == null) {
            return;
        }
        int size = paragraph.elements.size();
        this.wordIndex = Math.max(0, Math.min(wordIndex, size));
        // At the end position the character index is forced to 0. Elsewhere it is only kept from
        // going negative and is not checked against the word's length.
        this.charIndex = this.wordIndex < size ? Math.max(0, charIndex) : 0;
    }

    public void setCursor(WordCursor other) {
        if (other == null) {
            reset();
            return;
        }
        // The paragraph object is shared between the cursors, not copied.
        this.paragraph = other.paragraph;
        this.wordIndex = other.wordIndex;
        this.charIndex = other.charIndex;
        this.chapterIndex = other.chapterIndex;
    }

    public void reset() {
        paragraph = null;
        wordIndex = 0;
        charIndex = 0;
        chapterIndex = -1;
    }

    public boolean isNull() {
        return paragraph == null;
    }

    /** The paragraph's index in its model, or -1. */
    public int getOffset() {
        return paragraph == null ? -1 : paragraph.index;
    }

    /** The book-wide chapter index of the position, or -1. */
    public int getIndex() {
        // A set chapter index wins; a cursor without a paragraph gives the -1 default.
        if (chapterIndex >= 0 || paragraph == null) {
            return chapterIndex;
        }
        return paragraph.getChapterIndex();
    }

    public boolean isStartOfParagraph() {
        // Does not look at the paragraph, so a null cursor also answers true.
        return wordIndex == 0 && charIndex == 0;
    }

    public boolean isEndOfParagraph() {
        return paragraph != null && wordIndex >= paragraph.elements.size();
    }

    public boolean isStartOfText() {
        return paragraph != null && paragraph.isFirst() && isStartOfParagraph();
    }

    /** Whether the position is past the last word of its chapter. */
    public boolean isEndOfText() {
        // A null cursor counts as at the end, though isStartOfText is false for it.
        return paragraph == null || (paragraph.isLast() && isEndOfParagraph());
    }

    /** Moves to the start of the next paragraph of the chapter; false at the chapter's end. */
    public boolean nextParagraph() {
        Paragraph next = paragraph == null ? null : paragraph.next();
        if (next == null) {
            return false;
        }
        // chapterIndex is kept, since next() never leaves the chapter.
        paragraph = next;
        wordIndex = 0;
        charIndex = 0;
        return true;
    }

    /** Moves to the start of the previous paragraph of the chapter; false at the chapter's start. */
    public boolean previousParagraph() {
        Paragraph previous = paragraph == null ? null : paragraph.previous();
        if (previous == null) {
            return false;
        }
        paragraph = previous;
        wordIndex = 0;
        charIndex = 0;
        return true;
    }

    /** Whether this position comes after the other one in the text. */
    public boolean isAfter(WordCursor other) {
        // other must not be null. Compares the paragraph index, then the word, then the character,
        // e.g. 3:2:0 is after 3:1:5.
        if (getOffset() != other.getOffset()) {
            return getOffset() > other.getOffset();
        }
        if (wordIndex != other.wordIndex) {
            return wordIndex > other.wordIndex;
        }
        return charIndex > other.charIndex;
    }

    @Override
    public String toString() {
        return getOffset() + ":" + wordIndex + ":" + charIndex;
    }
}
