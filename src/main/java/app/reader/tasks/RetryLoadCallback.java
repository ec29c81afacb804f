/*
 * Receives the result of reloading an error page's chapter. It logs the outcome, giving either the
 * page count or a note that the list was null. A non-empty list is appended to the adapter of the
 * handler's reader view, and errors are only logged.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.misc.ReaderLog;
import reader.text.view.PageItem;
import paging.PageCallback;
import text.StringUtils;

public class RetryLoadCallback  implements PageCallback {
    public final ErrorPageRetryHandler retryHandler;

    public RetryLoadCallback(ErrorPageRetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    @Override
    public void onPageError(String message) {
        ReaderLog.logDebugWithTag("LiteReaderView", "retry load chapter data onError:" + message);
    }

    @Override
    public void onPageLoaded(List<PageItem> pages) {
        ReaderLog.logDebugWithTag("LiteReaderView", StringUtils.newBuilder("retry load chapter data onSucces:").append(pages == null ? "null pagelist" : StringUtils.newBuilder("pagelist size:").append(pages.size()).toString()).toString());
        // A missing adapter or null or empty pages leave the list unchanged.
        if (LiteReaderView.getAdapter(retryHandler.view) != null && pages != null && pages.size() != 0) {
            LiteReaderView.getAdapter(retryHandler.view).appendPages(pages);
        }
    }

}
