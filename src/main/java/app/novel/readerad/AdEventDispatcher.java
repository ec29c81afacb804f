/*
 * Holds back ad statistics while the reader is not playing and sends them later. Static flags mark
 * pending events. deferFail and deferCancel report at once while NovelUtils.isReaderPlaying() is
 * true and otherwise set a flag. flushShowEvents and flushLogEvents send the report for each set
 * flag and then clear it. Both flush methods are synchronized on the class, so they never run at
 * the same time.
 */
package app.novel.readerad;

import android.text.TextUtils;

import app.novel.browser2.NovelAppHelper;
import app.pay.PayStatistics;
import app.reader.ReadProgress;
import app.novel.ui.type.AdShowType;
import novel.ad.video.NovelAdVideoManager;
import reader.repository.RepositoryHolder;
import app.novel.reader.AdStats;
import app.novel.AdItem;
import account.NovelUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.HashMap;

public abstract class AdEventDispatcher {

    public static boolean pendingRetry;
    public static boolean pendingSdkShow;
    public static boolean pendingBannerShow;
    public static boolean pendingDetailShow;
    public static boolean pendingBannerLog;
    public static boolean pendingDetailLog;
    public static boolean pendingDiscard;
    public static boolean pendingCancel;
    public static boolean pendingFail;
    /**
     * Set means flushLogEvents will log a navigation video show with activeClick true.
     */
    public static boolean pendingLogEvent;

    /**
     * Returns while NovelAdVideoManager.currentAd is null and leaves every flag set, so pending
     * events wait for a later call. Each block clears its flag only after its report, so one call
     * sends each pending event at most once.
     */
    public synchronized static void flushShowEvents() {
        if (NovelAdVideoManager.currentAd == null) {
            return;
        }
        // A pending retry sends no report here; it is only cleared.
        if (pendingRetry) {
            pendingRetry = false;
        }
        if (pendingSdkShow) {
            AdStats.report(AdShowType.SHOW);
            pendingSdkShow = false;
        }
        // The banner show event defaults to category "novel" and source PayStatistics.sSourceTag.
        // For a book with pirateReadExp set, both are replaced. If that book's id string is also
        // empty, a key built from the display name and author takes its place.
        if (pendingBannerShow) {
            HashMap<String, String> params = new HashMap<>();
            String bookId = String.valueOf(NovelUtils.getCurrentBookId());
            String cate = "novel";
            String from = PayStatistics.sSourceTag;
            // A null bookInfo keeps the default category, source and book id.
            ReadProgress progress = RepositoryHolder.repository.bookInfo;
            if (progress != null) {
                if (progress.pirateReadExp) {
                    if (TextUtils.isEmpty(bookId)) {
                        bookId = new NovelCoreReaderManagerCallbackImpl(NovelAppHelper.getContext())
                                .buildPiratedKey(progress.displayName, progress.author);
                    }
                    cate = "novel_hijack";
                    from = "aladdin_zhuanma";
                }
            }
            params.put("bookid", bookId);

            novel.ui.NovelUtils.sendStatEvent(
                    "1024",
                    "show",
                    "adpagebanner",
                    "banner",
                    cate,
                    from,
                    params
            );
            pendingBannerShow = false;
        }
        if (pendingDetailShow) {
            novel.stats.NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true),
                    "show", "afd", "1086", "addetailurl", null, "encourage");
            pendingDetailShow = false;
        }
        // Discard and fail both report the reader-show "adcontenterror" event, with opposite order
        // and type.
        if (pendingDiscard) {
            AdStats.report(AdShowType.DISCARD);
            AdStats.reportReaderShow("adcontenterror");
            pendingDiscard = false;
        }
        if (pendingCancel) {
            AdStats.logCancel();
            pendingCancel = false;
        }
        if (pendingFail) {
            AdStats.reportReaderShow("adcontenterror");
            AdStats.report(AdShowType.FAIL);
            pendingFail = false;
        }
    }

    /**
     * While the reader is playing, nothing is recorded. Otherwise the retry is flagged and the
     * next flushShowEvents clears it.
     */
    public static void deferRetry() {
        if (NovelUtils.isReaderPlaying()) {
            AdItem item = NovelAdVideoManager.currentAd;
        } else {
            pendingRetry = true;
        }
    }

    /**
     * Sends the same two reports as the pendingFail block: at once while playing, otherwise on the
     * next flushShowEvents.
     */
    public static void deferFail() {
        if (NovelUtils.isReaderPlaying()) {
            AdStats.reportReaderShow("adcontenterror");
            AdStats.report(AdShowType.FAIL);
        } else {
            pendingFail = true;
        }
    }

    /**
     * Does not wait for a current video ad. VideoStatsReporter returns without logging when
     * AdStats.getCurrentAdState() is null, yet the flag is still cleared afterwards.
     */
    public synchronized static void flushLogEvents() {
        if (pendingBannerLog) {
            VideoStatsReporter.reportVideoShow(AdStats.getCurrentAdState());
            pendingBannerLog = false;
        }
        // The detail flag and pendingLogEvent differ only in activeClick. false logs style
        // "force"; true logs the ad's mapped style.
        if (pendingDetailLog) {
            VideoStatsReporter.reportVideoShowNav(AdStats.getCurrentAdState(), false);
            pendingDetailLog = false;
        }
        if (pendingLogEvent) {
            VideoStatsReporter.reportVideoShowNav(AdStats.getCurrentAdState(), true);
            pendingLogEvent = false;
        }
    }

    /**
     * Same pattern as deferFail: log the cancel now while playing, otherwise flag it for
     * flushShowEvents.
     */
    public static void deferCancel() {
        if (NovelUtils.isReaderPlaying()) {
            AdStats.logCancel();
        } else {
            pendingCancel = true;
        }
    }
}
