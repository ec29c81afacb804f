/*
 * Handles the result of one chapter-content request for the reader. It reports request latency,
 * then branches on the server status code. Stale non-success results for a non-current chapter are
 * dropped. Login, payment, preview and introduction states become ReaderManager events on taskId
 * that carry a built Chapter, and chapters with ads have their ad info cached and shown if
 * current. Responses that no branch returns on are passed to
 * DataServiceCallbackImpl.callResolveOnlineChapter, and a false result there ends in error event
 * 1.
 */
package app.novel.reader;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import app.novel.ads.AdCacheItem;
import app.novel.ads.NovelAdRepository;
import app.novel.ads.NovelAdUtils;
import host.AppHost;
import novel.util.ResultCallback;
import reader.model.Chapter;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.novel.ui.toast.ToastBuilder;
import app.purchase.ChapterContent;
import app.pay.PayManager;
import reader.playback.PlaybackController;
import app.novel.reader.ReaderState;
import app.novel.tasks.Logger;
import app.novel.tasks.ReaderPerformanceUbc;
import app.novel.store.BookDataStore;
import text.StringUtils;

public class ContentCallback implements ResultCallback<ChapterContent> {
    public final DataServiceCallbackImpl callbackImpl;
    /**
     * Millisecond timestamp taken when the request started; both callbacks subtract it from the
     * current time for the latency report.
     */
    public final long requestTime;
    public final ReadProgress bookInfo;
    public final String chapterId;
    /**
     * The requested index as a long, used for reports, auto-buy state and chapter building;
     * chapterInfo.chapterIndex is what gets compared with the reader's current progress.
     */
    public final long chapterIndex;
    public final long taskId;
    public final boolean isPrefetch;
    public final Chapter chapterInfo;
    public final String bookId;
    public final boolean isFirstLoad;

    @Override
    public void onSuccess(final ChapterContent chapterContent) {
        // Latency is sent as a decimal string of milliseconds since requestTime. This runs before
        // the null check, so it is reported for null content too.
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "content", (System.currentTimeMillis()-requestTime)+"", bookInfo.id, chapterId);

        Logger.debug("ReaderStart","s3-5 content onSuccess");
        // Null content skips every branch below and ends in the -126 report and event 1 at the
        // bottom.
        if (chapterContent != null){
            Logger.debug("DataServiceCallbackImpl", StringUtils.newBuilder("onSuccess():statusCode=").append(chapterContent.getStatusCode()).append(" ChapterTitle=").append(chapterContent.getChapterTitle()).toString());

            // 非预取、状态异常且不是当前章节的数据直接抛弃
            if (!isPrefetch) {
                // Codes 100 and 103 are always kept. Any other code is discarded with event 7 only
                // when this is not a prefetch, the chapter is not the reader's current one, and
                // voice playback has not started.
                if ((chapterContent.getStatusCode() != 100)
                && (chapterContent.getStatusCode() != 103)
                && chapterInfo.chapterIndex != ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).getProgress()
                && !PlaybackController.getInstance().voiceStarted) {
                    if (DataServiceCallbackImpl.DEBUG) {
                        Log.d("ChapterCacheTimeStamp", "Abandon data because status error and this is not the current chapter");
                    }
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 7, new Object[0]);
                    return;
                }
            }

            // Runs before any status branch, so every response that was not dropped passes through
            // PayManager.
            PayManager.getInstance().applyPayPreviewData(chapterContent);
            // When the server flags auto-buy and this is the current chapter, the reader script is
            // told to jump to the chapter's start position.
            if (chapterContent.getAutoBuyFlag() == 1 &&
                    chapterInfo.chapterIndex == ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).getProgress()) {
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).invokeScript("gotoCurrentChapterStartPosition", new Object[0]);
            }
            // Called for every response that reaches this point, whatever its auto-buy flag.
            DataServiceCallbackImpl.checkAutoBuy(callbackImpl, chapterIndex);
            String autoBuyNA = null;
            if (chapterContent.getStatusCode() == 100 && TextUtils.equals("1", autoBuyNA)
                    && (chapterContent.getAutoBuyFlag() == 1)
                    && !account.NovelUtils.getShowGuideForAccount(DataServiceCallbackImpl.getContext(callbackImpl), String.valueOf(chapterIndex))) {
                Logger.debug("DataServiceCallbackImpl", StringUtils.newBuilder("status ").append(chapterContent.getStatusCode()).append(" autoBuyNA ").append(autoBuyNA).append(" autoBuyServer ").append(chapterContent.getAutoBuyFlag()).append(" guideShow ").append(!account.NovelUtils.getShowGuideForAccount(DataServiceCallbackImpl.getContext(callbackImpl), String.valueOf(chapterIndex))).toString());
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ShowMenuTask(this));
                account.NovelUtils.setAccountShowGuide(DataServiceCallbackImpl.getContext(callbackImpl), String.valueOf(chapterIndex), true);
            }
            // A 100 response with chapter ads is rewritten to 103 so that the ad branch further
            // down handles it. Example: status 100 with ad count 2 becomes 103, and unless a
            // preview is needed the ad is cached, shown if the chapter is current, and resolution
            // follows.
            if (chapterContent.getStatusCode() == 100 && chapterContent.getChapterAdCount() > 0) {
                chapterContent.setStatusCode(103);
            }
            // A preview need with a non-empty preview URL takes priority over every status branch
            // below; the built chapter is sent as event 4.
            if (chapterContent.isNeedPreview()
                    && !TextUtils.isEmpty(chapterContent.getPreviewUrl())) {
                Chapter chapter = DataServiceCallbackImpl.buildChapterContent(bookId, chapterContent, chapterIndex, chapterId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 4, new Object[]{chapter});
                return;
            }

            // Status 200 builds the chapter, reports -121 (not logged in) and sends event 3.
            if (chapterContent.getStatusCode() == 200) {
                Chapter chapter = DataServiceCallbackImpl.buildChapterContent(bookId, chapterContent, chapterIndex, chapterId);
                ReaderPerformanceUbc.reportReadError("-121", "show not login", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 3, new Object[]{chapter});
                return;
            }

            // Status 501 sends event 1 with the preview title, description, start, end and button
            // text rather than an empty payload. Any ads are cached as in the 103 branch, but
            // chapter resolution is skipped.
            if (chapterContent.getStatusCode() == 501) {
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[]{chapterContent.getPreviewTitle(), chapterContent.getPreviewDesc(), Integer.valueOf(chapterContent.getPreviewStart()), Integer.valueOf(chapterContent.getPreviewEnd()), chapterContent.getPreviewBtn()});

                if (chapterContent.getChapterAdCount() > 0) {
                    // This local int from chapterInfo shadows the long chapterIndex field for the
                    // ad bookkeeping.
                    int chapterIndex = ContentCallback.this.chapterInfo.chapterIndex;
                    AdCacheItem adInfo = new AdCacheItem(bookInfo.id, chapterIndex, chapterId, chapterContent.getChapterAdCount(), chapterContent.getAdCountType(), chapterContent.getAdTag());
                    adInfo.adSource = chapterContent.adSourceType;
                    // The ad is shown only for the current chapter and only when no ad is cached
                    // yet for this book and chapter; it is cached in either case.
                    if (chapterIndex == ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).getProgress() && NovelAdRepository.INSTANCE.getCachedAd(bookInfo.id, chapterIndex) == null) {
                        NovelAdUtils.showChapterAdIfNeeded(adInfo);
                    }
                    NovelAdRepository.INSTANCE.cacheAd(adInfo);
                }
                return;
            }

            // Status 102 saves the chapter's auto-buy state as "0". With a content or preview
            // content URL the chapter goes out as event 4 with report -123; with neither URL it
            // reports -122 and sends event 1.
            if (chapterContent.getStatusCode() == 102) {
                String autoBuyNAIn101 = null;
                if (TextUtils.equals(autoBuyNAIn101, "1")) {
                    ToastBuilder.create(
                                    DataServiceCallbackImpl.getContext(callbackImpl), R.string.novel_pay_autopay_failed).
                            setCancelable(false);
                    NovelPrefs.setAutoBuyStatus(true);
                }
                BookDataStore.getInstance().saveAutoBuyState(chapterIndex, "0");

                Chapter chapter = DataServiceCallbackImpl.buildChapterContent(bookId, chapterContent, chapterIndex, chapterId);
                if (!TextUtils.isEmpty(chapterContent.getContentUrl()) || !TextUtils.isEmpty(chapterContent.getPreviewContentUrl())) {
                    ReaderPerformanceUbc.reportReadError("-123", "show not pay", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 4, new Object[]{chapter});
                } else {
                    ReaderPerformanceUbc.reportReadError("-122", "content and preview content url null error in content", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[0]);
                }
                return;
            }

            // Status 101 resets the auto-buy state to "0" as 102 does, then sends the built
            // chapter as event 5 with report -124.
            if (chapterContent.getStatusCode() == 101) {
                if (TextUtils.equals(null, "1")) {
                    ToastBuilder.create(
                                    DataServiceCallbackImpl.getContext(callbackImpl), R.string.novel_pay_autopay_failed).
                            setCancelable(false);
                    NovelPrefs.setAutoBuyStatus(true);
                }
                BookDataStore.getInstance().saveAutoBuyState(chapterIndex, "0");

                Chapter chapter = DataServiceCallbackImpl.buildChapterContent(bookId, chapterContent, chapterIndex, chapterId);
                ReaderPerformanceUbc.reportReadError("-124", "show introduce", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 5, new Object[]{chapter});
                return;
            }

            // Status 300 opens a full-screen guide activity over the top activity, but only while
            // the reader is active. Unlike most branches, it then continues to chapter resolution.
            if (chapterContent.getStatusCode() == 300) {

                String title = chapterContent.getGuideTitle();
                String desc = chapterContent.getGuideDesc();
                String btnText = chapterContent.getGuideBtnText();
                try {
                    // Any exception from building the JSON extra or starting the activity is
                    // logged and does not prevent the resolution call below.
                    if (reader.playback.ReaderState.isFbReaderActive() && AppHost.getTopActivity() != null) {
                        Intent intent = new Intent(AppHost.getTopActivity(), NovelFloatGuideActivity.class);

                        intent.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
                        intent.putExtra("is_fullscreen", true);
                        JSONObject extraObj = new JSONObject();
                        extraObj.put("buy_31_day_read_privilege_dlg_title", title);
                        extraObj.put("buy_31_day_read_privilege_dlg_desc", desc);
                        extraObj.put("buy_31_day_read_privilege_dlg_btn_txt", btnText);
                        intent.putExtra("extra", extraObj.toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppHost.getTopActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
            } else if (chapterContent.getStatusCode() == 103) {
                // Status 103 caches ad info keyed by book id and the chapterInfo index. It first
                // shows the ad if this is the current chapter and nothing is cached yet, then
                // continues to chapter resolution.
                int chapterIndex = ContentCallback.this.chapterInfo.chapterIndex;
                AdCacheItem adInfo = new AdCacheItem(bookInfo.id, chapterIndex, chapterId, chapterContent.getChapterAdCount(), chapterContent.getAdCountType(), chapterContent.getAdTag());
                adInfo.adSource = chapterContent.adSourceType;
                if (chapterIndex == ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).getProgress() && NovelAdRepository.INSTANCE.getCachedAd(bookInfo.id, chapterIndex) == null) {
                    NovelAdUtils.showChapterAdIfNeeded(adInfo);
                }
                NovelAdRepository.INSTANCE.cacheAd(adInfo);
            } else if (chapterContent.getStatusCode() == 500) {
                // Status 500 reports -125 and sends event 1 without attempting resolution.
                ReaderPerformanceUbc.reportReadError("-125", "status error in content", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[0]);
                return;
            }
            // Statuses with no returning branch above, including 100, 103 and 300, reach here. A
            // false result falls through to the -126 report and event 1.
            if (DataServiceCallbackImpl.callResolveOnlineChapter(callbackImpl, bookInfo, chapterContent, chapterInfo, chapterIndex, isFirstLoad, taskId)) {
                return;
            }
        }
        ReaderPerformanceUbc.reportReadError("-126", "chapter null in content", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[0]);
    }

    @Override
    public void onFailure() {
        // On a failed request the latency is still reported, followed by error -119 and event 1.
        ReaderPerformanceUbc.reportReaderVelocity("request_return", "content", (System.currentTimeMillis()-requestTime)+"",bookInfo.id, chapterId);
        ReaderPerformanceUbc.reportReadError("-119", "net exception in content", StringUtils.appendToString(new StringBuilder(), chapterIndex, ""), chapterId);
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(callbackImpl)).sendEvent(taskId, 1, new Object[0]);
    }

    /**
     * chapterInfo must be non-null, because onSuccess reads its chapterIndex in several branches.
     */
    public ContentCallback(DataServiceCallbackImpl callbackImpl, long requestTime, ReadProgress bookInfo, String chapterId, long chapterIndex, long taskId, boolean isPrefetch, Chapter chapterInfo, String bookId, boolean isFirstLoad) {
        this.callbackImpl = callbackImpl;
        this.requestTime = requestTime;
        this.bookInfo = bookInfo;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.taskId = taskId;
        this.isPrefetch = isPrefetch;
        this.chapterInfo = chapterInfo;
        this.bookId = bookId;
        this.isFirstLoad = isFirstLoad;
    }
}
