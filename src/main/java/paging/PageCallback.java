package paging;

import java.util.List;

import reader.text.view.PageItem;

/**
 * Receives the pages of a chapter once they are loaded, or the message of a failed load.
 */
public interface PageCallback {

    /**
     * A failed load goes to onPageError with its message instead.
     */
    void onPageLoaded(List<PageItem> pages);

    void onPageError(String message);
}
