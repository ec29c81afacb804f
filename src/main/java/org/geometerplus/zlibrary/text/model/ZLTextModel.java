package org.geometerplus.zlibrary.text.model;

import java.util.List;

import app.book.BookDirectory;
import app.book.Paragraph;
import app.book.TextPosition;

import org.geometerplus.fbreader.book.Book;

import text.WordCursor;

/**
 * The text of a book or chapter as paragraphs: their count, kinds and lengths, the chapter
 * directory that splits them, search marks, and the page position of a book.
 */
public interface ZLTextModel {
    String getId();

    String getLanguage();

    long getHistoryPosition();

    int getParagraphsNumber();

    Paragraph getParagraph(int index);

    /** The paragraph in which the text reaches the given length. */
    int findParagraphByTextLength(int offset);

    /** Marks each match of text in the paragraphs startIndex..endIndex; gives the match count. */
    int search(String text, int startIndex, int endIndex, boolean ignoreCase);

    /**
     * Clears the marks that search set.
     */
    void removeAllMarks();

    TextPosition getFirstMark();

    TextPosition getLastMark();

    /**
     * Neighbouring marks, for stepping through the search results one by one.
     */
    TextPosition getPreviousMark(TextPosition mark);

    TextPosition getNextMark(TextPosition mark);

    /**
     * A raw list; callers cast its elements themselves.
     */
    List getMarks();

    BookDirectory getBookDirectory();

    void setBookDirectory(BookDirectory directory);

    /** The title of the chapter that holds the paragraph. */
    String getCurrentChapter(int paragraphIndex);

    int getCurrentChapterIndex(int paragraphIndex);

    /** The length of the text through the given paragraph. */
    int getTextLength(int index);

    WordCursor getPosition(Book book);
}
