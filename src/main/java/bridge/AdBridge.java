package bridge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.searchbox.reader.view.ReaderMenu;

import org.json.JSONObject;

import java.util.HashMap;

import app.bridge.SpeakerState;
import readercallback.DownloadCallback;
import app.reader.AccessState;
import app.reader.ReadProgress;
import reader2.ReaderTextListener;
import readercallback.TtsRoleCallback;
import reader.repository.ReaderAdViewFactory;

/**
 * What the reader asks of its host: ads, night mode, reading progress, TTS, downloads and stats.
 * The host hands its implementation to ReaderManager, where the reader's parts fetch it.
 */
public interface AdBridge {
    /**
     * Every method from here through isReaderReady has no default, and an implementation must
     * supply each one.
     */
    String getAdCheckResult();
    boolean isExternalMediaNightMode();
    boolean isNightModeSetting();
    boolean isNightMode();
    long getFlowTotalTime();
    boolean isFlowActive();
    void onReaderPause();
    void onReaderStop();
    String getDetailUrl();
    SpeakerState getReadFlowInfo();
    int getReaderAdState();
    JSONObject getReadHistory();
    boolean canOpenDownload(int type, ReadProgress book);
    String getBookTitleById(long gid);
    Object getReaderData(String key, Object data);
    void onDownloadReset(String gid, String cid);
    void onChapterCleared(ReadProgress book);
    int getAdTypeStatus(int position);
    String buildPiratedKey(String title, String author);
    void saveReadProgress(ReadProgress book);
    String getReaderFlag(String key);
    void openBookDetail(ReadProgress book);
    void onReaderClosed();
    String pollTtsTask();
    void dispatchStat(String key, String category, String value);
    /**
     * A returned progress with a negative chapterIndex is read as no saved position
     * (BookChangeHelper asks with chapterIndex -1).
     */
    ReadProgress onBookLoaded(ReadProgress book);
    View getReaderView(String key, Object data);
    void onSearchStatus(String key, String value);
    void onReaderBookReady(ReadProgress book);
    void onDownloadComplete(ReadProgress book);
    void releaseReaderState(boolean finish, boolean nightMode, String cid, ReadProgress book);
    void showToastByType(String type, String text);
    void reportNovelClick(String position);
    boolean showAddToShelfOnExit(Context context, ReadProgress book, boolean bookInited);
    String handleReaderEvent(String event, String value);
    void onViewEvent(View view, int event);
    void onReaderDestroy(Context context);
    void checkTtsLib(boolean legal, Runnable runnable);
    void onReaderCreate(Context context, Bundle bundle);
    void startReader(Context context, Intent intent, boolean useTopActivity);
    void onReaderStart(ReadProgress book);
    void setNightMode(boolean nightMode);
    /**
     * Chapter is written with its package name because reader.model is not imported here.
     */
    View getPayPreviewView(Context context, reader.model.Chapter chapter);
    void onTtsStart(long bookId, ReadProgress book, String text, String extra);
    void onLoadFinished(boolean success, ReadProgress book);
    void updateReaderMode(boolean nightMode, boolean notify);
    void sendErrorReport(ReadProgress book, reader.model.Chapter chapter);
    void loadReaderText(ReadProgress book, ReaderTextListener listener);
    void updateEnterDetailPageTime(ReadProgress book);
    void notifyReader(String key, Object data);
    void initWebContainer(Context context, ReadProgress book, LinearLayout container);
    void showMultiRoleDialog(int type, TtsRoleCallback callback, boolean immediately);
    void showMultiRoleGuide(int type, TtsRoleCallback callback);
    void logEventToUBC(String extra, long bookId, String content);
    String getCurrentBookId();
    long getStartTime();
    void onReaderResume();
    boolean isNightModeCheck();
    int getFontLevel();
    void onReaderIdle();
    void onReaderReturn();
    int getDownloadState();
    boolean checkAdState();
    boolean isTopNoticeShowing();
    View.OnClickListener createClickListener(Context context, AccessState accessState, ReadProgress book, reader.model.Chapter chapter);
    View createBannerView(String type, String gid, String cid);
    ImageView createImageView(Context context);
    void setTtsBookId(long bookId);
    void addReadTime(long gid, long duration);
    void endReadFlow(long gid, boolean finished);
    void beginReadFlow(long gid, boolean resumed, String cid);
    void startShareMenu(Context context, String shareInfo);
    void openLightBrowserUrl(Context context, String url, JSONObject params);
    void bindViewAsync(String key, View view);
    void requestDownloadCallback(String gid, DownloadCallback callback);
    void showContent(String gid, String cid, int type);
    void reportUbcEvent(String id, String type, String page, String source, String value, String extra, HashMap<String, String> params);
    boolean onTouchFling(float velocityX, float velocityY);
    boolean canShowBanner(Context context, ReadProgress book);
    void openHome(Context context);
    void logDanmuEvent(Object event);
    void bindViewDelayed(String key, View view);
    boolean canDownloadBook(Context context, ReadProgress book);
    boolean isBookDownloadable(ReadProgress book);
    void checkCommentStatus(String type);
    boolean isShelfBook(long gid);
    void showRewardAdSuccessDialog(Context context);
    void setReaderNightMode(boolean nightMode);
    View getBannerView(String type, String gid);
    View getPlaceholderView(boolean visible);
    boolean hasFreeAccess(String type);
    boolean isBlockedChapter(String cid);
    void showTtsModeToast(int mode);
    void onBookSwitched(String type);
    boolean onReaderTail(String url);
    boolean isDownloadedChapter(String gid, String cid);
    ReaderMenu createReaderMenu(ReadProgress book);
    boolean isReaderReady();

    /** The ad view of the given type for a reader page, made or reused by ReaderAdViewFactory. */
    default View getAdView(String type, String viewData, String dataId) {
        // The default goes to the factory's shared instance, so an implementation need not
        // override it.
        return ReaderAdViewFactory.getInstance().getAdView(type, viewData, dataId);
    }

    /** An ad view of the page came on screen: its ad resumes (see ReaderAdViewFactory.onAdViewShow). */
    default void onAdViewShow(String pageId, View view) {
        // The page id is passed on unchanged; the factory decides which ad resumes.
        ReaderAdViewFactory.getInstance().onAdViewShow(pageId, view);
    }

    // The hooks below are called by the reader, but the host's implementation
    // (NovelCoreReaderManagerCallbackImpl) has no body for them: a host without the hook
    // answers nothing (no content, no purchase info, no restriction).

    /** A chapter was loaded from the cache with no ad trigger (ReaderUtility.sendBridgeNotify). */
    default void sendNotify(String gid, String cid, int chapterIndex) {
    }

    /** Prepare the chapter ad of the given chapter (ReaderUtility.tryTriggerAd). */
    default void prepareChapter(int chapterIndex) {
    }

    /** Prepare the video ad of the given chapter (ReaderUtility.tryTriggerAd). */
    default void notifyChapterAd(String cid) {
    }

    /** The free-time label "title:epochSeconds" of the footer; null when the host has none. */
    default String getLastPosition() {
        // Callers must handle null; with it the footer gets no free-time label.
        return null;
    }

    /** The pay status of the chapter the list moved to (ShiftPageViewController). */
    default void notifyChapterStatus(Context context, reader.model.Chapter chapter) {
    }

    /** The source of the book for the "vscroll" stat; null when the host has none. */
    default String getBookSource(long bookId) {
        // Null is a valid answer here, so callers cannot assume a source is present.
        return null;
    }

    /** Non-empty when the current book's chapters are bought (PreloadThread). */
    default String getPurchaseInfo() {
        // Only a non-empty answer counts as bought, so the null default reads as not bought.
        return null;
    }

    /** After a login-failed pay page, whether the chapter is to be loaded again. */
    default boolean needRequestContent() {
        // With the false default, a login-failed pay page never leads to loading the chapter
        // again.
        return false;
    }

    /** Whether the book is free for a limited time. */
    default boolean isLimitFree() {
        // With the false default, no book counts as free for a limited time.
        return false;
    }

    /** The voice player was stopped from the reader's menu. */
    default void onVoiceStopped() {
    }

    /** The tone menu's network state (1: offline tones only). */
    default void setState(int state) {
    }

    /** The speech menu's mode as the host holds it (SpeechControlMenuView); 0 when the host has none. */
    default int getMode() {
        // Callers must accept 0 as the mode when the host reports none.
        return 0;
    }

    /** The "trace_log" of a stat; null when the host has none. */
    default String getTraceLog() {
        return null;
    }

    /** Sends a stat with a JSON body. */
    default void sendJsonStat(Context context, String statId, JSONObject body) {
    }

    /** Loads the reward video ad. */
    default void loadRewardAd(Context context) {
    }

    /** Whether the book is read from its downloaded copy (ShowToastRunnable); false when the host has none. */
    default boolean isOffline() {
        // Taken with the two defaults below, ShowToastRunnable sees neither a downloaded-copy read
        // nor an "aoxian" one.
        return false;
    }

    /** The id of the book read in the host's "aoxian" mode (ShowToastRunnable); null when the host has none. */
    default String getAoxianBookId() {
        // Null pairs with isAoxian's false default: no book is read in that mode.
        return null;
    }

    /** Whether the host reads the book in its "aoxian" mode (ShowToastRunnable); false when the host has none. */
    default boolean isAoxian() {
        return false;
    }
}
