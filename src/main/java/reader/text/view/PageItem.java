package reader.text.view;

import java.util.ArrayList;

import reader.text.element.TextLayout;
import text.WordCursor;

/**
 * One page of the reader: where it stands in the book (chapter, page, cursors), what it holds
 * (its kind, its laid out lines) and its display state.
 */
public class PageItem {
    public String bookId;
    public String chapterId;
    /**
     * -1 means no chapter yet; fillPageLines then takes the chapter from its start cursor.
     */
    public int chapterIndex = -1;
    public String chapterKey;
    public String chapterOffset;
    /** Index of the page in its chapter. */
    public int index;
    public int pageIndex;
    public int pageCount;
    public int order;
    public int offset;
    public String position;
    public String location;
    public String key;
    public String markKey;
    public String start = "";
    public String end = "";
    public int paragraphIndex;
    public int elementIndex;

    /**
     * isReady reads errorType only, not state, type or pageType.
     */
    public PageErrorType errorType = PageErrorType.Ready;
    public PageErrorType state = PageErrorType.Ready;
    public PageErrorType type = PageErrorType.Ready;
    public PageErrorType pageType = PageErrorType.Ready;
    public int status;
    public boolean active;
    public boolean hidden;
    public boolean isBlocked;
    public boolean forceShow;
    public boolean reachedEnd;

    public final WordCursor cursor = new WordCursor();
    public final WordCursor startCursor = new WordCursor();
    public final WordCursor endCursor = new WordCursor();
    public ArrayList<TextLine> lines = new ArrayList<>();
    public ArrayList<Object> elements = new ArrayList<>();
    public TextLayout layer;
    public int lineCount;
    public int currentLine;
    public int lineCursor;
    public int height;
    public int pageHeight;

    /** The chapter part of the page's position key: "chapterIndex". */
    public String getKey() {
        // Every page of a chapter shares this key; a page with no chapter gives "-1".
        return String.valueOf(chapterIndex);
    }

    /** Whether this page comes before the other one in reading order. */
    public boolean isBefore(PageItem other) {
        // A null page is never after this one, so the answer is false.
        if (other == null) {
            return false;
        }
        // The chapter decides first; within a chapter pageIndex does, and two equal pages are not
        // before each other.
        if (chapterIndex != other.chapterIndex) {
            return chapterIndex < other.chapterIndex;
        }
        return pageIndex < other.pageIndex;
    }

    public boolean isReady() {
        return errorType == PageErrorType.Ready;
    }

    /** Whether the page is laid out through the end of its text. */
    public boolean isComplete() {
        // Ready and holding at least one line; a ready page with no lines is not complete.
        return isReady() && !lines.isEmpty();
    }

    public boolean isEndPageInChapter() {
        // With pageCount 0 no page is the end page; with pageCount 5 only pageIndex 4 is.
        return pageCount > 0 && pageIndex == pageCount - 1;
    }

    public boolean isChapterEnd() {
        return isEndPageInChapter();
    }

    /** The last text page of a chapter, after which the chapter tail goes. */
    public boolean isTailPage() {
        return isReady() && isEndPageInChapter();
    }
}
