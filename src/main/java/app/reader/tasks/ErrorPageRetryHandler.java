/*
 * Retries loading a chapter that is shown as an error page. Only the Failed_Data, UNSHELVE and
 * CHAPTER_TITLE_HAS_FILTER error types lead to a retry, and any other type is ignored. With no
 * network connection it shows a network toast and stops. Otherwise it shows loading and reloads
 * the page's chapter by id, with the outcome handled by RetryLoadCallback.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.menu.ReaderUtility;
import util.CidUtils;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import app.reader.misc.ReaderLog;

public class ErrorPageRetryHandler {
    public final LiteReaderView view;

    public ErrorPageRetryHandler(LiteReaderView view) {
        this.view = view;
    }

    public void handleError(PageItem page, int index) {
        PageErrorType errorType = page.errorType;
        if (errorType == PageErrorType.Failed_Data || errorType == PageErrorType.UNSHELVE || errorType == PageErrorType.CHAPTER_TITLE_HAS_FILTER) {
            ReaderLog.logDebugWithTag("LiteReaderView", "error page retry load data");
            if (!novel.stats.NovelUtils.isNetworkConnected(LiteReaderView.getHost(view))) {
                ReaderUtility.showWifiErrorToast(LiteReaderView.getHost(view));
                return;
            }

            this.view.showLoading();
            LiteReaderView.loadChapterData(this.view, page.chapterId, new RetryLoadCallback(this), 3, null);
        }
    }

}
