package widget;

import app.book.ChapterEntry;
import layout.PageLayoutResult;

/**
 * Draws over the reader's page what is not its text: the status bar of the footer (battery,
 * clock, progress and tip).
 */
public interface PageOverlay {
    /**
     * page and info name the page and chapter the footer belongs to.
     */
    void paintStatusBar(PageLayoutResult page, ChapterEntry info, boolean showAmount);
}
