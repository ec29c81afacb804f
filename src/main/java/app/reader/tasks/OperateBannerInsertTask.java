package app.reader.tasks;

import android.text.TextUtils;

import java.util.List;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import app.reader.misc.ReaderLog;
import reader.model.ChapterExtra;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader2.ResultCallback;

/**
 * Puts the operate banner page (an OPERATE_BANNER item, shown by the ad holder) right after the
 * first ready page of chapter 0, once the book's chapter extra data has arrived with its settings.
 */
public class OperateBannerInsertTask implements ResultCallback<ChapterExtra> {
    public final LiteReaderRcvAdapter adapter;

    public OperateBannerInsertTask(LiteReaderRcvAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int errorCode, String message) {
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertOperateBannerPage onError:" + errorCode + "-" + message);
    }

    @Override
    public void onResult(ChapterExtra result) {
        // With no result or an empty extra string no banner goes in; the case is only logged.
        if (result == null || TextUtils.isEmpty(result.extra)) {
            ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "adapterInsertOperateBannerPage onError:2-data is null");
            return;
        }
        List<PageItem> pages = adapter.pages;
        // The pages are scanned in list order, so the banner follows the first ready page of
        // chapter 0. If chapter 0 has no ready page, no banner goes in.
        for (int i = 0; i < pages.size(); i++) {
            PageItem page = pages.get(i);
            if (page.chapterIndex == 0 && page.state == PageErrorType.Ready) {
                PageItem banner = new PageItem();
                banner.state = PageErrorType.OPERATE_BANNER;
                // The banner is tagged chapter 0 so it counts as part of that chapter.
                banner.chapterIndex = 0;
                adapter.insertPage(i + 1, banner, false);
                // Returning here means one result inserts at most one banner.
                return;
            }
        }
    }
}
