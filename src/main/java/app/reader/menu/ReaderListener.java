package app.reader.menu;

import org.geometerplus.fbreader.book.Book;

/**
 * The host's answers about the open book that the reader's text view asks for
 * (ReaderController.readerListener).
 */
public interface ReaderListener {
    /** Whether the link of that id in the book was visited, so it takes the visited colour. */
    boolean isLinkVisited(Book book, String linkId);
}
