package ttsmodel;

import text.WordCursor;

/**
 * One sentence of a chapter as the voice reader speaks it: its number in the chapter, its text,
 * where its text starts among the chapter's characters, and where it stands in the laid-out text.
 */
public class TtsSentence {
    public int index;
    public String text = "";
    /** Characters of the chapter before this sentence. */
    public int offset;
    /** The book-wide index of the sentence's chapter. */
    public int chapterIndex;
    /**
     * offset example: after the sentences "ab" and "cde", the next sentence's offset is 5.
     */
    public WordCursor start;
    public WordCursor end;
}
