package reader.text.view;

import android.view.View;

import java.util.ArrayList;

import app.book.ChapterEntry;
import app.reader.controller.ReaderApp;
import app.reader.controller.ReaderController;
import app.reader.menu.MenuViewController;
import app.reader.menu.ReaderUtility;
import book.BookModel;
import layout.PageLayoutResult;
import reader.text.element.TextElement;
import reader.text.element.TextLayout;
import reader.text.element.TextWord;
import reader.text.model.ChapterPosition;
import text.Paragraph;
import text.WordCursor;

import org.geometerplus.zlibrary.core.library.ZLibrary;

/**
 * The text page view of the reader: it lays a chapter's text out in pages over the paint's
 * measured widths (lines of whole words, CJK characters one by one), keeps the current page and
 * builds the pages before and after it for turning.
 */
public class ReaderTextPageView {
    /** Reading time of the session, in seconds, and when it was last counted. */
    public static long accumulatedReadSeconds;
    public static long lastTickMillis;

    public final ReaderController controller;
    public BookModel textModel;
    public PageLayoutResult layoutResult;
    public PageItem currentPage = new PageItem();
    /** The line the voice or auto reader is on, or null. */
    public TextLine highlightLine;

    /** The first and the last of the visible pages. */
    public static final class VisibleRange {
        public final PageItem startChapter;
        public final PageItem endChapter;

        public VisibleRange(PageItem startChapter, PageItem endChapter) {
            this.startChapter = startChapter;
            this.endChapter = endChapter;
        }
    }

    public ReaderTextPageView(ReaderController controller) {
        this.controller = controller;
    }

    public void setTextModel(BookModel model) {
        this.textModel = model;
        reset();
    }

    /** Forgets the laid out pages. */
    public void reset() {
        currentPage = new PageItem();
        highlightLine = null;
    }

    public void setLayoutResult(PageLayoutResult result) {
        this.layoutResult = result;
    }

    /** A paint context of the given size with the reading font (18sp). */
    public PageLayoutResult createLayoutResult(int width, int height) {
        PageLayoutResult result = new PageLayoutResult(width, height);
        android.util.DisplayMetrics metrics = ZLibrary.Instance() != null ? ZLibrary.Instance().getDisplayMetrics() : null;
        result.paint.setTextSize(18 * (metrics != null ? metrics.scaledDensity : 1f));
        return result;
    }

    private PageLayoutResult context() {
        return layoutResult != null ? layoutResult : createLayoutResult(getContextWidth(), getContextHeight());
    }

    // ---- geometry (a subclass gives the margins from its settings)

    public int getLeftMargin() {
        return 0;
    }

    public int getRightMargin() {
        return 0;
    }

    public int getTopMargin() {
        return 0;
    }

    public int getBottomMargin() {
        return 0;
    }

    public int getContextWidth() {
        if (layoutResult != null) {
            return layoutResult.getWidth();
        }
        View widget = ZLibrary.Instance() instanceof ReaderApp ? ((ReaderApp) ZLibrary.Instance()).getWidget() : null;
        return widget != null ? widget.getWidth() : 0;
    }

    public int getContextHeight() {
        if (layoutResult != null) {
            return layoutResult.getHeight();
        }
        View widget = ZLibrary.Instance() instanceof ReaderApp ? ((ReaderApp) ZLibrary.Instance()).getWidget() : null;
        return widget != null ? widget.getHeight() : 0;
    }

    public int getTextAreaWidth() {
        return getContextWidth() - getLeftMargin() - getRightMargin();
    }

    public int getTextAreaHeight() {
        return getContextHeight() - getTopMargin() - getBottomMargin();
    }

    /** Where the text starts below the page's top. */
    public int getHeaderOffset() {
        return getTopMargin();
    }

    /** The page height that the text leaves free below the top and bottom margins. */
    public int getExtraHeight() {
        return getTopMargin() + getBottomMargin();
    }

    public boolean onFingerPress(int x, int y) {
        return false;
    }

    public boolean onFingerRelease(int x, int y) {
        return false;
    }

    public boolean onFingerMove(int x, int y, boolean flag) {
        return false;
    }

    public boolean onFingerSingleTap(int x, int y) {
        return false;
    }

    public boolean onFingerDoubleTap(int x, int y) {
        return false;
    }

    public boolean onFingerLongPress(int x, int y) {
        return false;
    }

    // ---- layout

    /** Readies the page for layout: no lines, an empty layer and a null end cursor. */
    public void layoutPage(PageItem page) {
        page.lines = new ArrayList<>();
        page.layer = new TextLayout();
        page.lineCount = 0;
        page.height = 0;
        page.pageHeight = getTextAreaHeight();
        page.endCursor.reset();
        page.errorType = PageErrorType.Ready;
    }

    /**
     * Lays out lines from start until the page is full or the chapter ends, and leaves end where
     * the page stops. A null start leaves the page empty.
     */
    public void fillPageLines(PageItem page, WordCursor start, WordCursor end) {
        if (start == null || start.isNull()) {
            end.reset();
            return;
        }
        if (page.layer == null) {
            page.layer = new TextLayout();
        }
        PageLayoutResult context = context();
        int width = getTextAreaWidth();
        int maxHeight = getTextAreaHeight();
        int lineHeight = context.getStringHeight();
        int gap = lineHeight / 2;
        int spaceWidth = context.getStringWidth(" ");
        WordCursor cursor = new WordCursor();
        cursor.setCursor(start);
        page.chapterIndex = page.chapterIndex >= 0 ? page.chapterIndex : cursor.getIndex();
        int y = 0;
        // The first line is laid out even where it does not fit, so that every page moves on.
        while (page.lines.isEmpty() || y + lineHeight <= maxHeight) {
            if (cursor.isEndOfParagraph()) {
                if (!cursor.nextParagraph()) {
                    break;
                }
                continue;
            }
            Paragraph paragraph = cursor.paragraph;
            int from = cursor.wordIndex;
            int size = paragraph.elements.size();
            while (from < size && paragraph.elements.get(from) == TextElement.HSPACE) {
                ++from;
            }
            int to = from;
            int x = 0;
            while (to < size) {
                TextElement element = paragraph.elements.get(to);
                int w = element instanceof TextWord
                        ? context.getStringWidth(((TextWord) element).data, ((TextWord) element).offset, ((TextWord) element).length)
                        : spaceWidth;
                if (x + w > width && to > from) {
                    break;
                }
                page.layer.add(new TextLayout.Area(element, getLeftMargin() + x, getTopMargin() + y,
                        getLeftMargin() + x + w, getTopMargin() + y + lineHeight));
                x += w;
                ++to;
            }
            TextLine line = new TextLine(page, paragraph, from, to);
            line.top = getTopMargin() + y;
            line.height = lineHeight;
            line.gap = to >= size ? gap : lineHeight / 4;
            page.lines.add(line);
            y += line.height + line.gap;
            cursor.setPosition(to, 0);
        }
        end.setCursor(cursor);
        page.lineCount = page.lines.size();
        page.height = y;
        page.reachedEnd = end.isEndOfText();
    }

    /** A new page laid out from the cursor, in the given chapter. */
    public PageItem buildPage(int chapterIndex, WordCursor start) {
        PageItem page = new PageItem();
        page.chapterIndex = chapterIndex;
        layoutPage(page);
        page.startCursor.setCursor(start);
        page.cursor.setCursor(start);
        fillPageLines(page, page.startCursor, page.endCursor);
        if (textModel != null && !page.startCursor.isNull()) {
            page.position = textModel.getPositionOf(chapterIndex, page.startCursor);
        }
        return page;
    }

    /** Lays the current page out at the chapter's position ("paragraph:word:char"). */
    public void gotoPosition(int chapterIndex, String position) {
        if (textModel == null) {
            return;
        }
        WordCursor start = textModel.createPage(chapterIndex, position);
        if (start == null) {
            PageItem page = new PageItem();
            page.chapterIndex = chapterIndex;
            page.position = position;
            page.errorType = PageErrorType.Empty;
            currentPage = page;
            return;
        }
        currentPage = buildPage(chapterIndex, start);
        // The book's page is laid out: the menu may show over it, as over the shift list's pages.
        MenuViewController menu = ReaderUtility.getMenuController();
        if (menu != null) {
            menu.speechModeEnabled = true;
        }
    }

    /**
     * Whether the current chapter can be opened at the position ("paragraph:word:char"), i.e. its
     * text is loaded and reaches there.
     */
    public boolean openBook(String position) {
        if (textModel == null) {
            return false;
        }
        WordCursor cursor = textModel.createPage(currentPage.chapterIndex, position);
        return cursor != null && !cursor.isNull();
    }

    /** Lays the current page out again at its start, after a change of size or font. */
    public void resetCurrentCursor() {
        if (!currentPage.startCursor.isNull()) {
            WordCursor start = new WordCursor();
            start.setCursor(currentPage.startCursor);
            currentPage = buildPage(currentPage.chapterIndex, start);
        }
    }

    /**
     * The page before or after the current one: the page that follows the current page's end,
     * the first page of the next chapter, the page of this chapter that ends where the current
     * one starts, or the last page of the previous chapter. Null where there is none (yet).
     */
    public PageItem getPageByDirection(ChapterPosition direction) {
        if (textModel == null || currentPage.startCursor.isNull()) {
            return null;
        }
        if (direction == ChapterPosition.current) {
            return currentPage;
        }
        boolean forward = direction == ChapterPosition.next || direction == ChapterPosition.more_next;
        PageItem page = adjacentPage(currentPage, forward);
        if (page != null && direction.name().startsWith("more_") && !page.startCursor.isNull()) {
            page = adjacentPage(page, forward);
        }
        return page;
    }

    /** The page right after (forward) or right before the given page, or null. */
    private PageItem adjacentPage(PageItem from, boolean forward) {
        int chapter = from.chapterIndex;
        if (forward) {
            if (!from.endCursor.isEndOfText()) {
                return buildPage(chapter, from.endCursor);
            }
            WordCursor start = textModel.createPage(chapter + 1, BookModel.formatPosition(0, 0, 0));
            return start == null ? null : buildPage(chapter + 1, start);
        }
        if (!from.startCursor.isStartOfText()) {
            return lastPageBefore(chapter, from.startCursor);
        }
        if (chapter <= 0) {
            return null;
        }
        return lastPageBefore(chapter - 1, null);
    }

    /** The chapter's page that ends at the cursor (or its last page when the cursor is null). */
    private PageItem lastPageBefore(int chapter, WordCursor end) {
        WordCursor start = textModel.createPage(chapter, BookModel.formatPosition(0, 0, 0));
        if (start == null) {
            return null;
        }
        PageItem page = buildPage(chapter, start);
        while (!page.endCursor.isEndOfText() && !page.lines.isEmpty()) {
            if (end != null && !isBefore(page.endCursor, end)) {
                break;
            }
            page = buildPage(chapter, page.endCursor);
        }
        return page;
    }

    private static boolean isBefore(WordCursor a, WordCursor b) {
        return b.isAfter(a);
    }

    public boolean canTurn(ChapterPosition direction) {
        return getPageByDirection(direction) != null;
    }

    /** Makes the page in the direction the current one; false where there is none. */
    public boolean onPageTurn(ChapterPosition direction) {
        PageItem page = getPageByDirection(direction);
        if (page == null) {
            return false;
        }
        currentPage = page;
        highlightLine = null;
        return true;
    }

    public PageItem getCurrentPage() {
        return currentPage;
    }

    public boolean isReady() {
        return textModel != null && currentPage.isReady() && !currentPage.startCursor.isNull();
    }

    /** The current page's start as "paragraph:word:char" in its chapter. */
    public String getPositionString() {
        if (textModel == null || currentPage.startCursor.isNull()) {
            return currentPage.position != null ? currentPage.position : BookModel.formatPosition(0, 0, 0);
        }
        return textModel.getPositionOf(currentPage.chapterIndex, currentPage.startCursor);
    }

    /** The chapter index of the page before, at or after the current one, or -1. */
    public int getPosition(ChapterPosition position) {
        PageItem page = position == ChapterPosition.current ? currentPage : getPageByDirection(position);
        return page == null ? -1 : page.chapterIndex;
    }

    /** Where the page stands in its chapter; null for a page not laid out. */
    public ChapterEntry findChapterEntry(PageLayoutResult context, PageItem page) {
        if (page == null || page.startCursor.isNull()) {
            return null;
        }
        String position = textModel != null ? textModel.getPositionOf(page.chapterIndex, page.startCursor) : page.position;
        return new ChapterEntry(page.startCursor, page.chapterIndex, position);
    }

    /** The height of a line of text, gap included. */
    public int getLineHeight() {
        PageLayoutResult context = context();
        int height = context.getStringHeight();
        return height + height / 4;
    }

    public String getCurrentPageTag() {
        return currentPage.chapterId;
    }

    public VisibleRange getVisibleRange() {
        return new VisibleRange(currentPage, currentPage);
    }

    public String getChapterTitle(ChapterEntry entry) {
        return textModel == null || entry == null ? "" : textModel.getChapterTitle(entry.index);
    }

    public void updateHighlight(TextLine line) {
        this.highlightLine = line;
    }
}
