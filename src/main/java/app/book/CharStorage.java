package app.book;

/**
 * The text of a model as numbered chunks of characters.
 */
public interface CharStorage {
    int size();

    /**
     * Returns the chunk with the given number; ParagraphCursor reads chunks in rising order.
     */
    char[] readChunk(int index);
}
