package reader.layout;

import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.view.TextLine;

/**
 * Where things go on a laid-out page: the thanks block at the end of a book sits right below the
 * page's last line.
 */
public abstract class PathUtils {
    /** The y (px) below the page's last line; the text's top margin on a page without lines. */
    public static int getTopMargin(PageItem page) {
        if (page != null && !page.lines.isEmpty()) {
            TextLine last = page.lines.get(page.lines.size() - 1);
            // E.g. last line top 100, height 40 and gap 10 give 150.
            return last.top + last.height + last.gap;
        }
        ReaderTextPageView view = ReaderUtility.getBookController();
        // With no page controller it falls back to 0.
        return view == null ? 0 : view.getTopMargin();
    }

    /** The height (px) that the page's text may fill. */
    public static int getPageHeight(PageItem page) {
        // A null page gives a height of 0.
        return page == null ? 0 : page.pageHeight;
    }
}
