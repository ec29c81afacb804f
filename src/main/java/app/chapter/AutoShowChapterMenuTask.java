package app.chapter;

import ad.chaptertail.BraveLia;
import ad.chaptertail.ReaderAdManager;
import app.reader.menu.ReaderUtility;
import reader.text.view.PageItem;
import reader.util.ThreadUtils;

public class AutoShowChapterMenuTask implements Runnable {

    public AutoShowChapterMenuTask(MenuItemClickListener listener) {
    }

    @Override
    public void run() {
        // Does nothing while an ad is showing, loading or pending.
        ReaderAdManager adManager = ReaderAdManager.getInstance();
        // Showing: the ad view is up or drawn from its bitmap; loading: its bitmap is being
        // prepared (bitmapState 1 or 2); pending: the page is shifted for it.
        boolean adShowing = adManager.isInitialState() || adManager.isFromBitmapState();
        boolean adLoading = adManager.bitmapState == 1 || adManager.bitmapState == 2;
        if (!adShowing && !adLoading && !adManager.isShiftedState()) {
            PageItem page = ReaderUtility.getCurrentChapter();
            // Needs a current page with non-empty start and end, a successful openBook on its end,
            // and the page not blocked.
            if ((page == null || (page.start.isEmpty() || page.end.isEmpty()) ? false : ReaderUtility.getBookController().openBook(page.end)) && !page.isBlocked) {
                BraveLia.getInstance().prepare(ReaderUtility.getCurrentChapter());
                // Waits another 500 ms before the ad state change.
                ThreadUtils.postDelayedOnUiThread(new DelayedMenuShow(this), 500L);
            }
        }
    }
}
