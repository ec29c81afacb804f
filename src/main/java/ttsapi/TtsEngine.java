package ttsapi;

import org.geometerplus.fbreader.book.Book;

import text.WordCursor;

/**
 * The voice reader's side of the book: it loads chapters and splits them into sentences for the
 * speech, and tells where in the text the reader's page starts and ends.
 */
public interface TtsEngine {
    void reset();

    /**
     * The book whose chapters the other calls load, name and position by chapter index.
     */
    void setBook(Book book);

    /** Loads the chapter, starting at the position (BookModel.formatPosition form). */
    void loadChapter(int chapterIndex, String position, TtsCallback callback);

    /** The chapter's name, as the voice player shows it; null/empty when the book has no such chapter. */
    String getChapterPath(int chapterIndex);

    /** Moves the reader's page to the position of the chapter. */
    void notifyPosition(int chapterIndex, String position);

    /** Saves the voice's current position (chapter and position) as the book's read progress. */
    void storePosition(int chapterIndex, String position);

    /** The position of the cursor in the chapter, in BookModel.formatPosition form. */
    String formatPosition(int chapterIndex, WordCursor cursor);

    /** Start of the page the reader shows, or null. */
    WordCursor getPrevPosition();

    /** End of the page the reader shows, or null. */
    WordCursor getNextPosition();

    /** Turns the reader to the next page. */
    void nextPage();

    void shutdown();

    /** The pay preview of the chapter, when it must be bought first. */
    Object getPayPreviewChapter(int chapterIndex);

    /** The catalog of the book's chapters. */
    Object getChapterCatalogs();
}
