package com.baidu.searchbox.story;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import activityholder.ActivityHolder;

import app.novel.ads.AdCacheItem;
import app.novel.ads.NovelAdRepository;
import adconfig.NovelAdUtils;

import adcontrol.AdCallback;
import novelad.BannerAdController;
import ad.chaptertail.ReaderAdManager;

import ad.detail.AdDetailController;
import advideo.HvAdManager;

import app.novel.browser2.NovelAppHelper;

import reader.bannerad.BannerCountDown;
import bannerad.BannerTimerHolder;

import ad.banner.BannerAdLoader;

import base.BaseEventTask;

import app.imageloader.BitmapLoader;

import bookbase.BookBase;

import app.novel.BaseModel;
import app.novel.OnlineBookInfo;

import novel.progress.ProgressCloudPullTask;

import canvasad.CanvasAdController;
import canvasad.CanvasAdFlags;
import canvasad.CanvasAdState;
import canvasad.PageIdTracker;
import canvasad.TtsTaskSource;

import chapterad.BraveLiaManager;
import chapterad.PiratedMenuState;
import reader.repository.ReaderDataRepository;
import reader.repository.RepositoryHolder;

import chaptertail.BraveLiaController;

import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.view.lottie.BdReaderRewardLottieView;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.common.ui.bdview.customs.view.BadgeView;
import com.baidu.searchbox.novel.common.widget.NovelImageView;
import com.baidu.searchbox.novel.reader.tts.widget.VoiceMenuFloatView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import com.baidu.searchbox.novel.reader.widget.BookmarkMenuView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderCatalogueCoverImageView;
import com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.baidu.searchbox.reader.view.ReaderMenu;
import com.baidu.util.Base64Encoder;
import com.example.novelaarmerge.R;

import host.AppHost;

import ad.orientation.OrientationCheck;

import app.novel.store.BookDataStore;

import download.DownloadCenter;
import app.novel.home.VipInfo;

import app.novel.download2.DownloadDataManager;

import downloadevent.DownloadCompleteEvent;
import downloadevent.DownloadCompleteHandler;


import events.ReaderResumeEvent;
import events.ReaderStopEvent;

import exitstate.ExitState;


import tts.ReaderFlowStat;

import format.TimeFormat;

import history.HistoryRecord;

import commentmodel.PageInfo;
import hudong.HudongConfig;

import hudongconfig.DanmuConfig;
import hudongconfig.TurnConfig;

import hudongdata.GidParser;

import app.novel.request.CommentListRequest;
import app.novel.request.AdWordRequest;

import hypertext.StatDispatcher;

import app.novel.detail.NovelJavaScriptInterface;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lastpage.BeforeLastPageHandler;

import bridgeimpl.NovelBridgeImpl;

import novel.util.BaseTask;
import novel.util.NovelActivityUtils;

import app.runtime.NightModeUtils;

import notice.TopNoticeHelper;

import notify.AdCacheCleaner;
import notify.BottomTextHolder;
import notify.ChapterCache;
import notify.DownloadCompleteManager;
import notify.NotificationIconHelper;
import notify.ReadTimeState;
import app.tts.control.ReaderSession;

import app.novel2.NovelBookInfo2;
import novel.novel.reader.book.ProgressSaveService;
import novel.novel.reader.book.ad.AdDataInfo;
import novel.novel.reader.book.ad.TtsTask;
import app.novel.db.BookColumn;
import app.reader.AccessState;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import novel.novel.reader.shelf.core.ReaderMenuFactory;
import novel.novel.sdk.shelf.base.ShelfManager;
import novel.novel.reader.ui.core.core.novel.PlaceholderView;
import novel.novel.reader.ui.danmu.widget.send.DanmuSendView;
import novel.novel.reader.ui.danmu.widget.widget.DanmuManager;
import app.novel.ui.toast.ToastBuilder;
import novel.novel.reader.ui.tts.core.core.TtsJiliInfo;
import novel.novel.reader.ui.tts.core.core.VoiceRoleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.tasks.NovelEventMarker;
import app.novel.tasks.Logger;
import app.novel.tasks.ReaderPerformanceUbc;

import reader.playback.PlaybackController;
import playback.PlaybackTaskState;

import tts.player.TtsPlayerController;

import prefs.PrefsHelper;

import readercallback.DownloadCallback;
import reader2.ReaderTextListener;
import readercallback.TtsRoleCallback;

import readerad.ReaderAdViewHolder;
import readerad.TransParams;

import app.novel.reader.StartPluginRunnable;
import readerhelper.BookSessionHolder;
import readerhelper.ClickStateHolder;
import app.novel.reader.CoverBitmapCallback;
import app.novel.reader.TtsTrailDialogRunnable;
import app.novel.reader.PayLoginClickListener;
import readerhelper.ProgressServiceHelper;
import app.novel.reader.ShelfRefreshRunnable;
import readerhelper.ReaderHelper;
import app.novel.reader.CloudProgressCallback;
import readerhelper.ReaderModeEvent;
import app.novel.reader.VoicePlayTask;
import app.novel.reader.ReaderStringProvider;
import app.novel.reader.PiratedDialogLauncher;
import app.novel.reader.RewardManager;
import readerhelper.TtsBookState;
import app.novel.reader.DelayedRunnable;
import app.novel.reader.ResetFlagRunnable;
import app.novel.reader.NovelLaunchHelper;
import readerhelper.TtsTaskQueue;
import app.novel.reader.ToastRunnable;
import readerhelper.TtsTracker;
import app.novel.reader.AdViewRefreshTask;
import app.novel.reader.ViewRunnable;
import readerhelper.VipState;
import readerhelper.VipStateHolder;

import app.reader.data.AdDelegateHolder;

import bridge.AdBridge;
import app.novel.Chapter;
import app.bridge.SpeakerState;

import app.novel.readflow.ReadFlowManager;

import readtask.ReadTaskStarter;

import readtime.ReadTimeHandle;
import readtime.ReadTimeTask;

import recommend.ReportManager;
import reporting.StatSink;

import novel.ui.NovelUtils;

import novel.reader.popup.BookShelfActionListener;
import novel.reader.popup.ReaderBookShelfListener;

import app.novel.task.ErrorReportTask;
import shelfsync.ShelfManagerCache;

import stats.ReaderStat;

import statutil.StatUtils;

import tasks.HijackShowRecord;
import tasks.ShelfToastHelper;
import tasks.TtsStatState;

import text.StringUtils;

import reader.tts.tone.ToneMenuManager;

import ttsdata.TtsFreeState;
import ttsdata.TtsJiliParser;
import ttsdata.VoiceRoleParser;

import ttsenv.TtsEnvironment;

import tts.speed.SpeedMenuHolder;

import ttsprep.TtsPreparer;

import ttsrunnable.ClearDanmuRunnable;
import ttsrunnable.TtsJiliPlayRunnable;

import app.novel.stats.DownloadStatsManager;

import novel.ad.video.NovelAdVideoManager;

import webview.WebSettingsHelper;

import browser.sailor.WebViewHolder;

import ad.hypertext.HypertextAdManager;
import ad.hypertext.WordDataCallback;

/**
 * The constructor builds one instance per application context, but several flags below are static,
 * so every instance and every other reader class that reads them sees the same values.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseEventTask implements AdBridge {
    /**
     * Read once when the class loads; it only gates stack traces and debug logging in the catch
     * blocks below.
     */
    public static final boolean DEBUG = NovelAppHelper.enabled;
    /**
     * Set true in onReaderCreate and false in clearReaderCache and releaseReaderState;
     * getPayPreviewView creates the long-lived pay manager only while this is true.
     */
    public static boolean readerCreated = false;
    /**
     * Cleared by clearReaderCache and reported unchanged by isReaderReady.
     */
    public static boolean readerReady = false;
    /**
     * Makes onReaderBookReady mark the book as being read and refresh the shelf only once per
     * session; onReaderCreate sets it back to false for the next reader.
     */
    public static boolean flowReported = false;
    /**
     * Set to true right after startReader hands its intent to startActivitySafely, on both the
     * lite-reader path and the general path.
     */
    public static boolean readerLaunched = false;
    /**
     * While true, checkTtsLib shows an "installing" toast and reports a quick-click error instead
     * of starting another library check.
     */
    public static boolean busy = false;
    /**
     * Keeps onDownloadComplete from recording the exit through DownloadDataManager more than once
     * per session; onReaderCreate resets it.
     */
    public static boolean downloadNotified = false;
    /**
     * Shared subscriber key that checkTtsLib unregisters from the event bus before every library
     * check.
     */
    public static final Object lock = new Object();
    /**
     * Unregistered from appContext and set to null in onReaderDestroy, so a second destroy call
     * skips the unregister.
     */
    public BroadcastReceiver receiver;
    /**
     * Last status drawn by showPlayNotification: onTtsStart passes 3 (pause button shown), while
     * pause, stop, resume and return pass 1 (play button). Repeating the same status redraws only
     * when the cover changed.
     */
    public int playStatus;
    /**
     * Id of the book being read aloud, set by onTtsStart and setTtsBookId; onReaderPause and
     * onReaderStop record play duration against it.
     */
    public long bookId;
    /**
     * Only read in onReaderStop, which records duration and timestamp for it alongside bookId
     * before flushing.
     */
    public long prevBookId;
    public PayPreviewManager payPreviewManager;
    /**
     * Used by the legal reader, which replaces it on every getPayPreviewView call; the other
     * reader takes its view over and drops it.
     */
    public PayPreviewManager tempPayPreviewManager;
    /**
     * Written by setCurrentCid from the preload task in startReaderFromIntent (with the book id)
     * and passed to NovelAdUtils.reportClick.
     */
    public String currentCid;
    /**
     * Built in initWebContainer; releaseReaderState stops, destroys and clears it for books read
     * from a pirated source.
     */
    public WebViewHolder webContainer;
    public NovelJavaScriptInterface readerWebClient;
    public ViewGroup parentView;
    /**
     * The TTS book set by onTtsStart; while non-null, pause, stop, resume and return refresh the
     * play notification for it.
     */
    public ReadProgress currentBook = null;
    /**
     * Stored record whose cover URL showPlayNotification compares against, so that a book with a
     * new cover gets its notification redrawn.
     */
    public BaseModel currentBookInfo = null;
    /**
     * Always the application context (see the constructor), so holding it does not keep an
     * activity alive.
     */
    public Context appContext;
    /**
     * Starts ProgressSaveService for saveReadProgress.
     */
    public ProgressServiceHelper helper;

    /**
     * Stops the banner ad countdown: it cancels the running CountDownTimer, sets the countdown's
     * running field and logs the seconds still left. The hasFreeAccess(null) result is thrown
     * away; the call is made only for its side effects. Called from onDownloadComplete and from
     * the "reader_on_pause" event.
     */
    public static void pauseBannerCountDown() {
        RewardManager.getInstance().hasFreeAccess(null);
        BannerCountDown countdown = BannerCountDown.getInstance();
        CountDownTimer timer = countdown.timer;
        if (timer != null) {
            timer.cancel();
            countdown.running = true;
            Logger.info("bannerCountDown", StringUtils.newBuilder("pause, leftTime =").append(countdown.remainingSeconds.get()).toString());
        }
    }

    @Override
    public String getAdCheckResult() {
        // Returns the value AdCheckState keeps, which handleReaderEvent updates through
        // AdCheckState.check on "readerpv" and "checkAd" events.
        return AdCheckState.adResult;
    }

    @Override
    public boolean isExternalMediaNightMode() {
        SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_APP").prefs;
        // A missing preferences file counts as day mode, so this returns false rather than
        // failing.
        return prefs != null ? prefs.getBoolean("key_external_media_night_mode", false) : false;
    }

    @Override
    public boolean isNightModeSetting() {
        // Reads the app-wide night mode state, unlike isNightMode, which reads the
        // "key_night_mode" flag that setNightMode writes.
        return NightModeUtils.isActive();
    }

    @Override
    public boolean isNightMode() {
        SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_APP").prefs;
        return prefs != null ? prefs.getBoolean("key_night_mode", false) : false;
    }

    @Override
    public long getFlowTotalTime() {
        // Running total kept by ReadFlowManager; getReadHistory asks ReadFlowManager to reset it
        // after reading the stored history.
        return ReadFlowManager.getInstance().flowTotal.longValue();
    }

    @Override
    public boolean isFlowActive() {
        return ReadFlowManager.getInstance().flowActive;
    }

    @Override
    public void onReaderPause() {
        // Runs only when a TTS book was set and playback is not active, so pausing the reader
        // during read-aloud leaves the notification and tracker alone.
        if (currentBook != null && !PlaybackController.getInstance().isPlaying()) {
            DownloadStatsManager.getInstance().recordDuration(bookId);
            // Status 1 redraws the notification with the play button, since reading aloud is not
            // running.
            showPlayNotification(currentBook, 1);
            TtsTracker.stop();
            TtsTracker.report();
        }
    }

    @Override
    public void onReaderStop() {
        // Same guard as onReaderPause; additionally flushes the stats for both the current and the
        // previous TTS book.
        if (currentBook != null && !PlaybackController.getInstance().isPlaying()) {
            DownloadStatsManager.getInstance().recordDuration(bookId);
            DownloadStatsManager.getInstance().recordTimestamp(bookId);
            DownloadStatsManager.getInstance().recordDuration(prevBookId);
            DownloadStatsManager.getInstance().recordTimestamp(prevBookId);
            // Flush comes after all four records so the durations and timestamps of both books go
            // out together.
            DownloadStatsManager.getInstance().flush();
            showPlayNotification(currentBook, 1);
            TtsTracker.stop();
            TtsTracker.report();
        }
    }

    @Override
    public String getDetailUrl() {
        return NovelActivityUtils.getDetailUrl();
    }

    @Override
    public SpeakerState getReadFlowInfo() {
        // Builds the speaker panel state: VIP flag and remaining-time text, login state, VIP extra
        // data, and whether the current book's voice role is unlocked.
        SpeakerState speakerState = new SpeakerState();
        VipState vipState = VipStateHolder.state;
        VipInfo vipInfo = vipState.vipInfo;
        boolean isVip;
        if (vipInfo != null && (isVip = vipInfo.isVip)) {
            speakerState.isVip = true;
            int remainTime = vipInfo.remainTime;
            // The text is built only for a non-zero remaining time; for example, a VIP with
            // remainTime 0 gets isVip true and remainText null.
            speakerState.remainText = isVip && remainTime != 0 ? TimeFormat.formatRemain(remainTime) : null;
        } else {
            speakerState.isVip = false;
        }
        speakerState.loggedIn = NovelActivityUtils.isLoggedIn();
        speakerState.extra = vipState.extra;
        VoiceRoleInfo roleInfo = VoiceRoleParser.parse(ReaderHelper.getCurrentGid());
        // A book with no parsed role info counts as having no free trial.
        speakerState.freeTrial = roleInfo != null && roleInfo.unlocked;
        if (VoiceRoleParser.parse(ReaderHelper.getCurrentGid()) != null) {
            long freeTime = VoiceRoleParser.parse(ReaderHelper.getCurrentGid()).freeTime;
        }
        return speakerState;
    }

    @Override
    public int getReaderAdState() {
        return ReaderAdViewHolder.getInstance().adState;
    }

    @Override
    public JSONObject getReadHistory() {
        // Builds {"history": seconds} from the stored record of the reader's current book, then
        // asks ReadFlowManager to reset its request state and flow total.
        JSONObject result = new JSONObject();
        new HistoryRecord();
        new HistoryRecord();
        long gid = account.NovelUtils.parseLongOrDefault(ReaderManager.getInstance(appContext).getCurrentBookId());
        Logger.info("ReadFlow", "prepare to get read history from db ,gid =" + gid);
        OnlineBookInfo record = BookDataStore.getInstance().getBookInfo(gid);
        // The database read is retried once; a second miss is only logged and the history stays 0.
        if (record == null) {
            Logger.info("ReadFlow", "get read history from db fail!!!" + record);
            record = BookDataStore.getInstance().getBookInfo(gid);
            if (record == null) {
                Logger.info("ReadFlow", "get read history from db fail again!!!" + record);
            }
        }
        // Both durations start at 0, so a missing record, empty JSON or no matching entry yields
        // {"history": 0}.
        long historyDuration = 0L;
        long newDuration = 0L;
        if (record != null) {
            Logger.info("ReadFlow", StringUtils.newBuilder("get read history from db succeed!!!").append(record.lastReadChapter).toString());
            // lastReadChapter holds a JSON array of per-account entries, each with
            // "history_duration" and "new_duration".
            String durations = record.lastReadChapter;
            try {
                if (!TextUtils.isEmpty(durations)) {
                    JSONArray array = new JSONArray(durations);
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject item = array.getJSONObject(index);
                        if (TextUtils.equals(null, item.getString("account"))) {
                            historyDuration = item.optLong("history_duration");
                            newDuration = item.optLong("new_duration");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            // The reported value is the sum of the two durations; for example, 120 and 30 give
            // "history": 150.
            result.put("history", historyDuration + newDuration);
            Logger.info("ReadFlow",
                    new StringBuilder().append("get read history from db:").append(historyDuration).append(newDuration).append("s").toString());
            // The flow counters are reset only after the history has been put into the result; any
            // failure here is logged and the result is still returned.
            ReadFlowManager.getInstance().resetRequestState();
            ReadFlowManager.getInstance().resetFlowTotal();
        } catch (Exception e) {
            Log.e("get history flow error", e.getMessage());
        }
        return result;
    }

    public void clearReaderCache() {
        // Clears the last evaluated chapter id so the next reader session starts without it.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext()).edit();
        editor.putString("novel_last_eva_cid_sp", "");
        editor.apply();
        ClickStateHolder.setState("unclick");
        ReaderHelper.ttsRoleCallback = null;
        // Drops the download-complete listener that onReaderBookReady registers under the same
        // key.
        novel.stats.NovelUtils.unregister("reader_download_complete");
        DataServiceCallbackImpl.reloadCatalog = false;
        if (DownloadCompleteManager.instance != null) {
            DownloadCompleteManager.instance = null;
        }
        ReaderSession session = ReaderSession.instance;
        if (session != null) {
            // The session is released before the static reference is cleared, so its resources are
            // freed rather than just forgotten.
            session.release();
        }
        ReaderSession.instance = null;
        AdCacheCleaner.clear();
        ReadTimeState.running.set(false);
        ReadTimeState.current = null;
        ChapterCache.current = null;
        // Queues ShelfRefreshRunnable under the name "startFetchReadFlowHistory" with priority 3
        // instead of running it on the caller's thread.
        novel.stats.NovelUtils.executeWithPriority(new ShelfRefreshRunnable(this), "startFetchReadFlowHistory", 3);
        DownloadCenter.getInstance().setSource("", "");
        readerReady = false;
        CanvasAdController.clearAll();
        Object eventTag = BraveLiaController.eventTag;
        if (eventTag != null) {
            novel.stats.NovelUtils.unregister(eventTag);
        }
        NovelAdHvPlayer hvPlayer = HvAdManager.player;
        if (hvPlayer != null) {
            // The player is released before the static fields are nulled; nulling alone would
            // leave the player's resources held.
            hvPlayer.release();
        }
        HvAdManager.player = null;
        HvAdManager.adData = null;
        HvAdManager.adView = null;
        HvAdManager.adUrl = null;
        HvAdManager.adCallback = null;
        HvAdManager.adExtra = null;
        if (BraveLiaManager.instance != null) {
            BraveLiaManager.instance = null;
        }
        readerCreated = false;
        // -1 marks the reader manager state as reset.
        ReaderManager.instanceState = -1;
        ReaderManager readerManager = ReaderManager.getInstance(appContext);
        if (readerManager != null) {
            // Maps the flip mode to a stat name: 0 gives "flip_none", 1 "flip_htransition", 3
            // "flip_vscroll", and any other value, for example 2, "flip_simulate".
            int flipMode = readerManager.getFlipMode();
            String flipName;
            if (flipMode != 0) {
                if (flipMode != 1) {
                    if (flipMode != 3) {
                        flipName = "flip_simulate";
                    } else {
                        flipName = "flip_vscroll";
                    }
                } else {
                    flipName = "flip_htransition";
                }
            } else {
                flipName = "flip_none";
            }
            ReaderStat.log("reader", flipName, "click");
            StatUtils.statSetting("reader", flipName);
        }
        // Each setting stat fetches the manager again and checks it for null on its own, so a
        // missing manager skips only that stat.
        ReaderManager volumeManager = ReaderManager.getInstance(appContext);
        if (volumeManager != null) {
            StatUtils.statSetting("reader_setting", volumeManager.isVolumeKeyEnabled() ? "volume_flip_open" : "volume_flip_close");
        }
        ReaderManager fullScreenManager = ReaderManager.getInstance(appContext);
        if (fullScreenManager != null) {
            StatUtils.statSetting("reader_setting", fullScreenManager.isFullScreenFlip() ? "full_screen_flip_open" : "full_screen_flip_close");
        }
        ReaderManager dayNightManager = ReaderManager.getInstance(appContext);
        if (dayNightManager != null) {
            StatUtils.statSetting("reader_setting", dayNightManager.isFullScreen() ? "autochange_day_night_open" : "autochange_day_night_close");
        }
        account.NovelUtils.getCurrentBookId();
        StatUtils.onLoadDone();
        StatUtils.statSetting("reader_setting", TextUtils.equals("1", null) ? "auto_buy_open" : "auto_buy_close");
        // -1 for both fields marks that no TTS free-time state is held any more.
        TtsFreeState.lastTime = -1L;
        TtsFreeState.lastIndex = -1;
        // Runs last, after the stats above, so the playback controller drops its activity only
        // once everything else has been cleared.
        PlaybackController.getInstance().clearActivity();
    }

    @Override
    public boolean canOpenDownload(int type, ReadProgress book) {
        // Type 0: books of type 4 or 0 are always allowed; other books are blocked only when a
        // download URL exists but getDetailUrl is empty. Type 1: allowed only for type-0 books.
        // Any other type returns false.
        if (type == 0) {
            int bookType = book.type;
            if (bookType == 4) {
                return true;
            }
            if (bookType != 0) {
                long gid = account.NovelUtils.parseLongOrDefault(book.id);
                boolean hasDownloadUrl;
                // Labeled blocks: "break found" jumps to the line that sets hasDownloadUrl to
                // true, and "break resolved" skips it, keeping whatever the search below decided.
                resolved: {
                    found: {
                        try {
                            // A stored download record with non-empty download info settles it at
                            // once. If the lookup throws, it is logged and the search continues
                            // with the book's own JSON.
                            if (!TextUtils.isEmpty(BookDataStore.getInstance().loadDownload(gid).downloadInfo)) {
                                break found;
                            }
                        } catch (Exception e) {
                            Logger.warn("ReaderManagerCallbackImpl");
                        }
                        // Parses the reader's raw book JSON to get the download info, which is an
                        // intent URI carrying a "download_url" extra.
                        NovelBookInfo2 bookInfo = new NovelBookInfo2(null, null, 0, null, null);
                        bookInfo.parseJson(book.rawJson);
                        String downloadIntent = bookInfo.downloadInfo;
                        String downloadUrl = null;
                        if (!TextUtils.isEmpty(downloadIntent)) {
                            try {
                                downloadUrl = Intent.parseUri(downloadIntent, 0).getStringExtra("download_url");
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // With no URL from the book JSON, the stored book record's download intent
                        // is tried next.
                        if (TextUtils.isEmpty(downloadUrl)) {
                            long bookGid = account.NovelUtils.parseLongOrDefault(book.id);
                            try {
                                BookBase bookBase = BookDataStore.getInstance().getBookInfo(bookGid);
                                if (bookBase != null) {
                                    String downloadUri = bookBase.downloadInfo;
                                    if (!TextUtils.isEmpty(downloadUri)) {
                                        downloadUrl = Intent.parseUri(downloadUri, 0).getStringExtra("download_url");
                                    }
                                }
                            } catch (Exception e) {
                                if (DEBUG) {
                                    e.printStackTrace();
                                }
                            }
                            String extraInfo = book.rawJson;
                            // As a last resort, a plain "download_url" key in the raw JSON counts;
                            // a JSON parse error counts as no URL.
                            if (TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(extraInfo)) {
                                try {
                                    hasDownloadUrl = !TextUtils.isEmpty(new JSONObject(extraInfo).optString("download_url", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    hasDownloadUrl = false;
                                }
                            } else {
                                hasDownloadUrl = false;
                            }
                        } else {
                            hasDownloadUrl = false;
                        }
                        // When no URL string was found, this exits with the flag from the raw-JSON
                        // check; a URL found from an intent falls through and sets the flag to
                        // true.
                        if (TextUtils.isEmpty(downloadUrl)) {
                            break resolved;
                        }
                    }
                    hasDownloadUrl = true;
                }
                // A book with a download URL needs a detail page to open; with an empty detail URL
                // the download is refused.
                if (hasDownloadUrl && TextUtils.isEmpty(getDetailUrl())) {
                    return false;
                }
            }
            return true;
        }
        return type == 1 && book.type == 0;
    }

    @Override
    public String getBookTitleById(long gid) {
        // Assumes the book is stored; getBookInfo must return a record for this gid.
        return BookDataStore.getInstance().getBookInfo(gid).bookName;
    }

    @Override
    public Object getReaderData(String key, Object data) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        switch (key) {
            case "GET_LEGAL_READER_MR_TTS_CONFIG":
                // A fixed JSON object literal with display_name, online_id and model_name fields,
                // returned as a string.
                return "        {\n            \"display_name\":\"\u591a\u89d2\u8272\u6717\u8bfb\",\n            \"online_id\":6000,\n            \"model_name\":\"yyjw\"\n        }\n";
            case "GET_HUDONG_CACHE_CID_MAP": {
                Map<String, HudongConfig> cidMap = GidParser.cidMap;
                if (cidMap != null) {
                    // Returns the cached comment-config chapter ids, or null before GidParser has
                    // built its map.
                    return cidMap.keySet();
                }
                return null;
            }
            case "GET_NOVEL_RES_COLOR":
                if (data != null && data instanceof String) {
                    String name = (String) data;
                    int colorId = 0;
                    try {
                        // getIdentifier returns 0 for an unknown name, and an exception also
                        // leaves 0; that id is still passed to getColor. Data that is not a String
                        // returns Integer 0.
                        colorId = NovelAppHelper.getContext().getResources().getIdentifier(name, "color", NovelAppHelper.getPackageName2(false));
                    } catch (Exception e) {
                    }
                    return NovelUtils.getColor(colorId);
                }
                return 0;
            case "START_BD_ACT_READ_TIME_TASK": {
                ReadTimeTask task = new ReadTimeTask();
                // The task is returned whether or not it was started; the starter runs only when
                // the task got a handle.
                if (task.handle == null) {
                    return task;
                }
                ReadTaskStarter.start();
                return task;
            }
            case "DANMU_IS_USER_OPEN": {
                SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                if (prefs == null) {
                    return true;
                }
                // A missing preferences file counts as danmu switched on by the user, while the
                // online checks below default to off.
                return prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
            }
            case "GET_LEGAL_READER_TTS_CONFIG":
                return NovelUtils.getLegalTtsConfig();
            case "COMMENT_IS_ONLINE": {
                SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                if (prefs == null) {
                    return false;
                }
                return prefs.getBoolean("KEY_COMMENT_ONLINE", false);
            }
            case "IS_DEVICE_HAS_NOTCH": {
                Context context = NovelAppHelper.getContext();
                // Devices below Android 7.0 are always reported as having no notch.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    return false;
                }
                String rom = NovelUtils.romName;
                // The ROM name is detected once and cached in NovelUtils.romName. Each
                // manufacturer case reads its own system property, which is also stored as
                // romVersion, and sets the name only when the property is non-empty; otherwise
                // detectRom decides.
                if (rom == null) {
                    // resolve the ROM once from the manufacturer and its system properties
                    switch (Build.MANUFACTURER.toLowerCase()) {
                        case "smartisan":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.smartisan.version"))) {
                                NovelUtils.romName = "SMARTISAN";
                                rom = "SMARTISAN";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "gionee":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.gn.sv.version"))) {
                                NovelUtils.romName = "GIONEE";
                                rom = "GIONEE";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "huawei":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.version.emui"))) {
                                NovelUtils.romName = "EMUI";
                                rom = "EMUI";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "xiaomi":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                                NovelUtils.romName = "MIUI";
                                rom = "MIUI";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "oppo":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.version.opporom"))) {
                                NovelUtils.romName = "OPPO";
                                rom = "OPPO";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "vivo":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.vivo.os.version"))) {
                                NovelUtils.romName = "VIVO";
                                rom = "VIVO";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "meizu":
                            // For this manufacturer the check is whether the build display string
                            // contains "FLYME", not a system property.
                            if (Build.DISPLAY.toUpperCase().contains("FLYME")) {
                                NovelUtils.romName = "FLYME";
                                rom = "FLYME";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        case "nubia":
                            if (!TextUtils.isEmpty(NovelUtils.romVersion = NovelUtils.getSystemProperty("ro.build.rom.id"))) {
                                NovelUtils.romName = "NUBIA";
                                rom = "NUBIA";
                                break;
                            }
                            rom = NovelUtils.detectRom();
                            break;
                        default:
                            rom = NovelUtils.detectRom();
                            break;
                    }
                }
                // For this ROM the vendor notch utility class is called by reflection; any
                // failure, such as the class being absent, counts as no notch.
                if (TextUtils.equals(rom, "EMUI")) {
                    boolean hasNotch;
                    try {
                        Class notchUtil = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                        hasNotch = (Boolean) notchUtil.getMethod("hasNotchInScreen").invoke(notchUtil);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(rom, "MIUI")) {
                    boolean hasNotch;
                    try {
                        Class systemProperties = context.getClassLoader().loadClass("android.os.SystemProperties");
                        // Reads the integer system property "ro.miui.notch" (default 0) through
                        // reflection on SystemProperties; only the value 1 means a notch.
                        hasNotch = ((Integer) systemProperties.getMethod("getInt", String.class, int.class)
                                .invoke(systemProperties, "ro.miui.notch", Integer.valueOf(0))).intValue() == 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                if (TextUtils.equals(rom, "OPPO")) {
                    // This ROM reports the notch as a package-manager system feature, so no
                    // reflection is needed.
                    return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                }
                if (TextUtils.equals(rom, "VIVO")) {
                    boolean hasNotch;
                    try {
                        Class ftFeature = context.getClassLoader().loadClass("android.util.FtFeature");
                        // Calls the vendor's FtFeature.isFeatureSupport by reflection with the
                        // constant shown; an exception counts as no notch.
                        hasNotch = (Boolean) ftFeature.getMethod("isFeatureSupport", int.class).invoke(ftFeature, 32);
                    } catch (Exception e) {
                        e.printStackTrace();
                        hasNotch = false;
                    }
                    return hasNotch;
                }
                // Every other ROM is treated as notched only for this single device model.
                return "ONEPLUS A6000".equals(Build.MODEL);
            }
            case "GET_NOVEL_RES_DRAWABLE":
                if (data != null && data instanceof String) {
                    String name = (String) data;
                    try {
                        // Any failure to resolve the drawable returns null instead of throwing to
                        // the reader.
                        return NovelUtils.getDrawable(name);
                    } catch (Exception e) {
                        return null;
                    }
                }
                return null;
            case "CHECK_CAN_SHOW_LEGAL_BANNER_AD": {
                SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
                if (prefs == null) {
                    return true;
                }
                // A missing preferences file allows the legal banner ad (true).
                return prefs.getBoolean("key_can_show_legal_banner_ad", true);
            }
            case "DANMU_IS_ONLINE": {
                SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                if (prefs == null) {
                    return false;
                }
                return prefs.getBoolean("KEY_DANMU_ONLINE", false);
            }
            case "CHECK_CAN_PLAY_LEGAL_TTS": {
                String gid = ReaderHelper.getCurrentGid();
                // Returns FALSE when playback must wait for the reward-video dialog, TRUE
                // otherwise. Optional JSON data supplies isTtsPlaying and ttsParams.
                boolean ttsPlaying = false;
                String ttsParams = null;
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    ttsPlaying = params.optBoolean("isTtsPlaying");
                    ttsParams = params.optString("ttsParams");
                }
                TtsJiliInfo jiliInfo = TtsJiliParser.parse(gid);
                jiliInfo.ttsPlaying = ttsPlaying;
                // The dialog is offered only to logged-in non-VIP users whose book has a positive
                // reward count.
                if (!VipStateHolder.state.isVip() && jiliInfo.rewardCount > 0L && NovelActivityUtils.isLoggedIn()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
                    // The stored expiry defaults to -1, so with no expiry saved the current time
                    // always passes and the dialog is shown.
                    if (currentTimeMillis > (prefs != null
                            ? prefs.getLong("key_legal_tts_reward_play_expire_time", -1L) : -1L)) {
                        // Started from the top context with FLAG_ACTIVITY_NEW_TASK, which lets it
                        // start outside an activity stack.
                        Intent intent = new Intent(AppHost.getTopContext(), NovelFloatGuideActivity.class);
                        intent.putExtra("guide_type", "show_tts_jili_dialog");
                        intent.putExtra("is_fullscreen", true);
                        intent.putExtra("ttsJiliData", jiliInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppHost.getTopContext().startActivity(intent);
                        if (ttsPlaying && !TextUtils.isEmpty(ttsParams) && !TextUtils.isEmpty(jiliInfo.rewardText)) {
                            // When reading aloud was already on and there is reward text, playback
                            // with the same parameters is scheduled 1500 ms later. new Handler()
                            // binds to the calling thread's Looper, so this case must run on a
                            // thread that has one.
                            new Handler().postDelayed(new TtsJiliPlayRunnable(jiliInfo, ttsParams), 1500L);
                        }
                        return Boolean.FALSE;
                    }
                }
                return Boolean.TRUE;
            }
            case "GET_ENCODE_READER_TTS_CONFIG":
                return NovelUtils.getEncodeTtsConfig();
            default:
                return null;
        }
    }

    @Override
    public void onDownloadReset(String gid, String cid) {
        // Only the book id is used; the download status kept for that book is cleared.
        DownloadDataManager.clearStatus(gid);
    }

    @Override
    public void onChapterCleared(ReadProgress book) {
        // Hides and clears the reader ad for the cached gid, then empties lastCid so the pirated
        // menu no longer refers to the cleared chapter.
        ReaderAdViewHolder.getInstance().hideAd(false, NovelJavaScriptInterface.cachedGid, book.source);
        ReaderAdViewHolder.getInstance().clear();
        PiratedMenuState.getInstance().lastCid = "";
    }

    @Override
    public int getAdTypeStatus(int position) {
        // The chapter's cached content ad slot (NovelAdRepository keys it "bookId-chapterIndex").
        AdCacheItem adPosition = NovelAdRepository.INSTANCE.getCachedAd(String.valueOf(account.NovelUtils.getCurrentBookId()), position);
        return adPosition != null ? adPosition.adCountType : 0;
    }

    @Override
    public String buildPiratedKey(String title, String author) {
        byte[] authorBytes = null;
        byte[] titleBytes;
        if (!TextUtils.isEmpty(title)) {
            titleBytes = Base64Encoder.encode(title.getBytes());
        } else {
            titleBytes = null;
        }
        if (!TextUtils.isEmpty(author)) {
            authorBytes = Base64Encoder.encode(author.getBytes());
        }
        StringBuilder builder = new StringBuilder();
        String titlePart = titleBytes != null ? new String(titleBytes) : "default_pirated_title";
        String authorPart = authorBytes != null ? new String(authorBytes) : "default_pirated_author";
        return builder.append("pirated_").append(titlePart).append("_").append(authorPart).toString();
    }

    @Override
    public void saveReadProgress(ReadProgress book) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(appContext, ProgressSaveService.class);
        intent.putExtra("book_info_current_chapter", book.chapterName);
        intent.putExtra("book_info_id", book.id);
        intent.putExtra("book_info_read_progress", book.percentage);
        // Position string read back by onBookLoaded; chapter 12 at offset "3456" becomes
        // "rps:12_3456".
        intent.putExtra("book_info_read_position", "rps:" + book.chapterIndex + "_" + book.chapterOffset);
        intent.putExtra("book_info_type", book.type);
        intent.putExtra("book_info_current_chapter_type", book.currentChapterType);
        float chapterProgress = book.extraFloat;
        // A chapter progress slightly over 1 (above 1.0 and below 1.01) is stored as 1.0; for
        // example 1.005 becomes 1.0, while 1.02 is stored as is.
        intent.putExtra("book_info_chapter_progress", chapterProgress > 1.0F && chapterProgress < 1.01 ? 1.0F : chapterProgress);
        intent.putExtra("book_info_current_chapter_id", book.chapterId);
        Logger.debug("saveReadProgress chapterProgress = " + book.extraFloat);
        Logger.debug("saveReadProgress chapterId = " + book.chapterId);
        // Books read from a pirated source are added to the shelf first when no stored record
        // exists; a failure here is logged and the save still goes ahead.
        if (book.pirateReadExp) {
            long gid = account.NovelUtils.parseLongOrDefault(book.id);
            try {
                if (BookDataStore.getInstance().getBookInfo(gid) == null) {
                    ShelfManager.getInstance(appContext).addBook(book);
                }
            } catch (Exception e) {
                Logger.warn("ReaderManagerCallbackImpl");
            }
        }
        helper.startService(appContext, intent);
    }

    @Override
    public String getReaderFlag(String key) {
        // "ad_mode" returns "1" when a cached ad value exists for the current book, "auto_buy"
        // runs the auto-buy check and returns null, "freezeState" mirrors the ad detail freeze
        // flag, and any other key returns null.
        switch (key) {
            case "ad_mode":
                if (TextUtils.isEmpty(NovelAdRepository.INSTANCE.getCachedAdValue(String.valueOf(account.NovelUtils.getCurrentBookId())))) {
                    return "0";
                }
                return "1";
            case "auto_buy":
                ReaderHelper.checkAutoBuy(account.NovelUtils.getCurrentBookId());
                return null;
            case "freezeState":
                if (AdDetailController.frozen.get()) {
                    return "1";
                }
                return "0";
            default:
                return null;
        }
    }

    @Override
    public void openBookDetail(ReadProgress book) {
        if (book == null) {
            return;
        }
        Intent intent = new Intent(appContext, DiscoveryNovelDetailActivity.class);
        JSONObject postData = new JSONObject();
        try {
            postData.put("gid", book.id);
            postData.put("fromaction", "reader");
            postData.put("frombox", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postString = StringUtils.newBuilder("data=").append(postData.toString()).toString();
        String title = book.displayName;
        intent.putExtra("key_request_url", NovelActivityUtils.getDetailUrl());
        intent.putExtra("key_request_method", "post");
        intent.putExtra("key_request_postdata", postString);
        intent.putExtra("key_novel_title", title);
        intent.putExtra("key_need_params", true);
        JSONObject toolbar = new JSONObject();
        JSONArray toolIds = new JSONArray();
        toolIds.put("3");
        try {
            toolbar.put("toolids", toolIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("toolbaricons", toolbar.toString());
        // appContext holds the application context, never an Activity, so FLAG_ACTIVITY_NEW_TASK
        // is added.
        if (!(appContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        appContext.startActivity(intent);
        // The reader flow stat is closed right after launch, since the detail page takes over from
        // the reader.
        ReaderFlowStat.getInstance().onDestroyReader();
    }

    public final boolean isBookChanged(ReadProgress book) {
        // Returns true when there is no current session progress, when the ids differ, or when the
        // session book is not type 4. For example, the same id with session type 4 gives false.
        // Any exception gives false.
        try {
            ReadProgress current = BookSessionHolder.getInstance().currentProgress;
            if (current == null) {
                return true;
            }
            return !TextUtils.equals(current.id, book.id) || current.type != 4;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onReaderClosed() {
        // Resets the banner loader's countdown flag and drops its listener so the next reader
        // starts clean.
        BannerAdLoader.countDownStarted = false;
        if (BannerAdLoader.listener != null) {
            BannerAdLoader.listener = null;
        }
        PlaybackController.getInstance();
    }

    @Override
    public String pollTtsTask() {
        TtsTaskQueue queue = TtsTaskSource.getInstance().queue;
        TtsTask task = null;
        if (queue != null) {
            List<TtsTask> tasks = queue.tasks;
            if (tasks != null && tasks.size() > 0) {
                if (queue.tasks.size() == 1) {
                    queue.refill();
                }
                task = queue.tasks.remove(0);
            } else {
                queue.refill();
            }
        }
        if (task != null) {
            return task.content;
        }
        return "";
    }

    @Override
    public void dispatchStat(String key, String category, String value) {
        StatDispatcher dispatcher = StatDispatcher.getInstance();
        // The current key is recorded even when no sink is attached; the stat itself is sent only
        // to an existing sink.
        dispatcher.currentKey = key;
        StatSink sink = dispatcher.sink;
        if (sink != null) {
            sink.setKey(key);
            dispatcher.sink.send(key, category, value);
        }
    }

    @Override
    public ReadProgress onBookLoaded(ReadProgress book) {
        if (book != null) {
            String gid = book.id;
            if (!TextUtils.isEmpty(gid)) {
                int type = book.type;
                int index = -1;
                String offset = null;
                if (type != 1 && type != 2 && type != 3) {
                    if (type == 4) {
                        try {
                            BookBase sessionBook = BookSessionHolder.getInstance().currentBook;
                            // Prefers the gid of the book held by the session and falls back to
                            // the gid on the passed book.
                            String lookupGid = sessionBook != null ? String.valueOf(sessionBook.gid) : gid;
                            BookBase stored = BookDataStore.getInstance().findByGid(lookupGid);
                            if (stored != null) {
                                String viewPosition = stored.viewPosition;
                                if (!TextUtils.isEmpty(viewPosition) && viewPosition.startsWith("rps:")) {
                                    // Strips the four-character "rps:" prefix and splits on "_";
                                    // "rps:12_3456" gives index 12 and offset "3456". A string
                                    // that splits into more or fewer than two parts is ignored.
                                    String[] parts = viewPosition.substring(4).split("_");
                                    if (parts != null && parts.length == 2) {
                                        try {
                                            index = Integer.valueOf(parts[0]);
                                            offset = parts[1];
                                        } catch (NumberFormatException e) {
                                            if (DEBUG) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // A bad number leaves the index at -1, so the book keeps
                                        // its current position; the offset must also be non-empty.
                                        if (index >= 0 && !TextUtils.isEmpty(offset)) {
                                            book.chapterIndex = index;
                                            book.chapterOffset = offset;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    long bookGid = account.NovelUtils.parseLongOrDefault(gid);
                    // Only positive gids are looked up; parseLongOrDefault output of 0 or less
                    // skips the database entirely.
                    if (bookGid > 0L) {
                        Cursor cursor = null;
                        try {
                            cursor = BookDataStore.getInstance().queryBookById(bookGid);
                            if (cursor != null && cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex(BookColumn.viewposition.name());
                                if (columnIndex >= 0) {
                                    String viewPosition = cursor.getString(columnIndex);
                                    if (!TextUtils.isEmpty(viewPosition) && viewPosition.startsWith("rps:")) {
                                        // The length check keeps a bare "rps:" from producing an
                                        // empty substring; it is split as is instead.
                                        String[] parts = (4 < viewPosition.length() ? viewPosition.substring(4) : viewPosition)
                                                .split("_");
                                        if (parts != null && parts.length == 2) {
                                            try {
                                                index = Integer.valueOf(parts[0]);
                                                offset = parts[1];
                                            } catch (NumberFormatException e) {
                                                if (DEBUG) {
                                                    e.printStackTrace();
                                                }
                                            }
                                            if (index >= 0 && !TextUtils.isEmpty(offset)) {
                                                book.chapterIndex = index;
                                                book.chapterOffset = offset;
                                            }
                                        }
                                    }
                                }
                            }
                            // No stored row for this gid: a record is built from the book's raw
                            // JSON and saved with status 2, so later lookups find it.
                            if (cursor != null && cursor.getCount() == 0) {
                                NovelBookInfo2 bookInfo = new NovelBookInfo2(gid, book.displayName, 1, null, book.source);
                                bookInfo.parseJson(book.rawJson);
                                OnlineBookInfo record = new OnlineBookInfo();
                                record.gid = bookGid;
                                record.bookName = book.displayName;
                                record.category = bookInfo.category;
                                record.extraInfo = bookInfo.rawJson;
                                record.coverUrl = bookInfo.coverImageUrl;
                                record.downloadInfo = bookInfo.downloadInfo;
                                record.author = bookInfo.author;
                                record.status = 2;
                                BookDataStore.getInstance().addBook(record);
                            }
                        } catch (Exception e) {
                            if (DEBUG) {
                                e.printStackTrace();
                            }
                        } finally {
                            // The cursor is closed in finally, including after an exception or the
                            // insert above.
                            novel.stats.NovelUtils.closeCursor(cursor);
                        }
                    }
                }
            }
        }
        return book;
    }

    @Override
    public View getReaderView(String key, Object data) {
        View view = null;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "GET_REWARD_PLAYINT_ANIM_VIEW":
                    view = new BdReaderRewardLottieView(NovelAppHelper.getContext());
                    break;
                case "GET_MORE_MENU_VIEW": {
                    BookmarkMenuView menuView = new BookmarkMenuView(NovelAppHelper.getContext());
                    view = menuView;
                    if (data instanceof View) {
                        // Only with an anchor view is the popup attached and shown; otherwise the
                        // menu view is returned unshown.
                        menuView.setAttachView((View) data);
                        menuView.showPopup();
                    }
                    break;
                }
                case "GET_TONE_MENU_VIEW": {
                    ToneMenuView toneMenuView = ToneMenuManager.getInstance().createToneMenuView();
                    view = toneMenuView;
                    toneMenuView.show();
                    break;
                }
                case "GET_ROUND_IMAGE_VIEW": {
                    NovelReaderCatalogueCoverImageView coverView = new NovelReaderCatalogueCoverImageView(NovelAppHelper.getContext(), null);
                    if (data instanceof String) {
                        coverView.setImageUrl((String) data);
                    }
                    view = coverView;
                    break;
                }
                case "GET_CHAPTER_TAIL_AD_VIEW":
                    if (data != null && data instanceof JSONObject) {
                        JSONObject params = (JSONObject) data;
                        boolean onlyShowJiliText = params.optBoolean("onlyShowJiliText");
                        String adParams = params.optString("params");
                        String dataId = params.optString("dataId");
                        // Needs JSON data; the tail ad view is created from onlyShowJiliText,
                        // params and dataId.
                        view = BraveLiaManager.getInstance().createTailView(onlyShowJiliText, adParams, dataId);
                    }
                    break;
                case "GET_NOVEL_DANMU_SEND_VIEW": {
                    SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                    // The send view exists only while danmu is enabled online; the user switch is
                    // not checked here, unlike the show view below.
                    if (prefs != null ? prefs.getBoolean("KEY_DANMU_ONLINE", false) : false) {
                        view = new DanmuSendView(NovelAppHelper.getContext(), new OrientationCheck());
                    }
                    break;
                }
                case "GET_TTS_PLAYINT_ANIM_VIEW":
                    view = new NovelReaderMultyRoleTtsTopView(NovelAppHelper.getContext());
                    break;
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW":
                    if (data != null && data instanceof ReadProgress) {
                        NovelAddToBookShelfView shelfView = new NovelAddToBookShelfView(NovelAppHelper.getContext());
                        view = shelfView;
                        shelfView.setBook((ReadProgress) data).setListener(new ReaderBookShelfListener());
                    }
                    break;
                case "GET_VOICE_MENU_VIEW":
                    // Playback is loaded and started before the voice menu view is created.
                    PlaybackController.getInstance().loadBookAndStart();
                    view = new VoiceMenuFloatView(NovelAppHelper.getContext());
                    break;
                case "MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_ACTION_BAR_VIEW":
                    if (data != null && data instanceof ReadProgress) {
                        NovelAddToBookShelfActionBarView actionBarView = new NovelAddToBookShelfActionBarView(NovelAppHelper.getContext());
                        view = actionBarView;
                        actionBarView.setBook((ReadProgress) data).setListener(new BookShelfActionListener());
                    }
                    break;
                case "GET_TTS_SPEED_MENU_VIEW": {
                    SpeedMenuView speedMenuView = SpeedMenuHolder.getInstance().createSpeedMenu();
                    view = speedMenuView;
                    speedMenuView.show();
                    break;
                }
                case "GET_NOVEL_DANMU_SHOW_VIEW": {
                    SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                    // Requires both the online flag (default off) and the user's own switch
                    // (default on).
                    if (prefs != null ? prefs.getBoolean("KEY_DANMU_ONLINE", false) : false) {
                        SharedPreferences userPrefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                        if (userPrefs != null ? userPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true) : true) {
                            view = DanmuManager.getInstance(NovelAppHelper.getContext()).createShowView();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return view;
    }

    @Override
    public void onSearchStatus(String key, String value) {
        // Both arguments are ignored; any search status only asks the TTS queue to refill.
        TtsTaskQueue queue = TtsTaskSource.getInstance().queue;
        if (queue != null) {
            queue.refill();
        }
    }

    @Override
    public void onReaderBookReady(ReadProgress book) {
        if (book == null) {
            return;
        }
        long gid = account.NovelUtils.parseLongOrDefault(book.id);
        if (gid <= 0L) {
            return;
        }
        if (!TextUtils.isEmpty(book.id)) {
            DownloadCenter.getInstance().markRead(gid, false);
            try {
                long bookGid = account.NovelUtils.parseLongOrDefault(book.id);
                BookBase stored = BookDataStore.getInstance().getBookInfo(bookGid);
                if (stored != null) {
                    int state = stored.status;
                    // Only stored books with status 0 or 1 get needNew cleared and the download
                    // center notified of the update.
                    if (state == 1 || state == 0) {
                        OnlineBookInfo record = new OnlineBookInfo();
                        record.needNew = 0;
                        record.gid = bookGid;
                        BookDataStore.getInstance().setBookNeedNew(record.gid, 0);
                        DownloadCenter.getInstance().notifyUpdate(appContext, account.NovelUtils.parseLongOrDefault(book.id));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // flowReported limits this to the first ready book of the session; types 4 and 5 never set
        // it, so for them the check repeats on each call.
        if (!flowReported) {
            int type = book.type;
            if (type != 4 && type != 5) {
                DownloadCenter.getInstance().setReading(appContext, gid, true);
                ReaderHelper.refreshShelf(appContext, true);
                flowReported = true;
            }
        }
        if (PlaybackController.getInstance().foreground) {
            NovelEventMarker bridge = NovelAppHelper.createBridge().bridge;
            if (bridge != null) {
                ((NovelBridgeImpl) bridge).onReaderReady();
            }
        }
        // Registered under the same key that clearReaderCache unregisters, which ties the listener
        // to the reader session.
        novel.stats.NovelUtils.register("reader_download_complete", DownloadCompleteEvent.class, new DownloadCompleteHandler());
        DownloadCompleteManager.getInstance().onComplete(book.id);
    }

    @Override
    public void onDownloadComplete(ReadProgress book) {
        if (book == null) {
            return;
        }
        long gid = account.NovelUtils.parseLongOrDefault(book.id);
        if (gid <= 0L) {
            return;
        }
        int type = book.type;
        if (type != 4 && type != 5) {
            DownloadCenter.getInstance().setReading(appContext, gid, false);
        }
        ReaderHelper.onReaderExit(appContext);
        RewardManager.getInstance().hasFreeAccess(null);
        RewardManager.getInstance().refresh();
        ReaderManager readerManager = ReaderManager.getInstance(NovelAppHelper.getContext());
        // Video handling runs only when the reader reports "is_ad_showing" as "1" and, after that,
        // only for the legal reader.
        if (readerManager != null && TextUtils.equals("1", readerManager.getReaderValue("is_ad_showing"))) {
            NovelAdUtils.pauseAll();
            if (ReaderHelper.isLegalReader()) {
                NovelBaseVideoPlayer detailPlayer = AdDetailController.videoPlayer;
                if (detailPlayer != null) {
                    // A playing detail video is paused. A paused one is muted, its position
                    // reported, its URL set again and started, so it continues silently.
                    if (detailPlayer.isPlaying()) {
                        AdDetailController.videoPlayer.pause();
                    } else if (AdDetailController.videoPlayer.isPaused()) {
                        AdDetailController.videoPlayer.setMuted(true);
                        StatUtils.onVideoPosition(AdDetailController.videoPlayer.getPosition());
                        AdDetailController.videoPlayer.getPosition();
                        AdDetailController.videoPlayer.setVideoUrl(StatUtils.getVideoUrl(AdDetailController.adModel, AdDetailController.sourceId));
                        AdDetailController.videoPlayer.start();
                    }
                }
                NovelBaseVideoPlayer videoPlayer = NovelAdVideoManager.player;
                // Same pause-or-muted-restart handling for the other ad video player.
                if (videoPlayer != null) {
                    if (videoPlayer.isPlaying()) {
                        NovelAdVideoManager.player.pause();
                    } else if (NovelAdVideoManager.player.isPaused()) {
                        NovelAdVideoManager.player.setMuted(true);
                        StatUtils.onVideoPosition(NovelAdVideoManager.player.getPosition());
                        NovelAdVideoManager.player.getPosition();
                        NovelAdVideoManager.player.setVideoUrl(StatUtils.getHvVideoUrl(NovelAdVideoManager.currentAd, NovelAdVideoManager.currentAdId));
                        NovelAdVideoManager.player.start();
                    }
                }
            }
        }
        BannerTimerHolder.getInstance().setEnabled(false);
        pauseBannerCountDown();
        runtime.NovelRuntime.postEvent(new ReaderStopEvent());
        SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").prefs;
        // The reward-entry flag is consumed here: once seen, it is written back as false.
        if (prefs == null ? false : prefs.getBoolean("key_reward_enter_action", false)) {
            String.valueOf(gid);
            PrefsHelper.getPrefs("NOVEL_SP_READER").putBoolean("key_reward_enter_action", false);
        }
        // downloadNotified is cleared only in onReaderCreate, so later calls in the same session
        // skip this record.
        if (!downloadNotified) {
            downloadNotified = true;
            DownloadDataManager.recordExit(appContext, book.id, book.source);
        }
    }

    @Override
    public void releaseReaderState(boolean finish, boolean nightMode, String cid, ReadProgress book) {
        if (isBookChanged(book)) {
            ShelfManagerCache.save(book);
        }
        readerCreated = false;
        if (book != null && book.pirateReadExp) {
            PiratedMenuState.getInstance().close(cid);
            WebViewHolder holder = this.webContainer;
            if (holder != null) {
                WebView webView = holder.webView;
                if (webView != null) {
                    webView.stopLoading();
                }
                // JavaScript is turned off before the view is destroyed, so page scripts cannot
                // run while the view is being torn down.
                WebSettingsHelper settings = this.webContainer.getSettingsHolder().settings;
                if (settings != null) {
                    settings.setJavaScriptEnabled(false);
                }
                WebView historyView = this.webContainer.webView;
                if (historyView != null) {
                    historyView.clearHistory();
                }
                // The holder is destroyed before its child views are removed and the web view
                // itself destroyed; after that the field is set to null so it is not reused.
                this.webContainer.onDestroy();
                this.webContainer.webView.removeAllViews();
                BdSailorWebView sailorWebView = this.webContainer.webView;
                if (sailorWebView != null) {
                    sailorWebView.destroy();
                }
                this.webContainer = null;
            }
            NovelJavaScriptInterface webClient = readerWebClient;
            if (webClient != null) {
                // Released before the field is cleared; ReaderAdViewHolder only keeps a weak
                // reference to it from initWebContainer.
                webClient.release();
                readerWebClient = null;
            }
            ViewGroup parent = this.parentView;
            if (parent != null) {
                parent.removeAllViews();
                this.parentView = null;
            }
        }
        novel.stats.NovelUtils.postToMainThreadSafe(new PiratedDialogLauncher(this, book, cid, finish, nightMode));
    }

    @Override
    public void showToastByType(String type, String text) {
        // "normal", "highlight" and "bottom_normal" pick the toast style; any other type shows
        // nothing.
        if (TextUtils.equals(type, "normal")) {
            ToastBuilder.make(appContext, text).show(false);
        } else if (TextUtils.equals(type, "highlight")) {
            ToastBuilder.make(appContext, text).showHighlight();
        } else if (TextUtils.equals(type, "bottom_normal")) {
            ToastBuilder.make(appContext, text).showBottom();
        }
    }

    @SuppressLint("PrivateResource")
    public final RemoteViews buildNotificationViews(Context context, ReadProgress book, int status, Bitmap bitmap, int layoutId) {
        // Cleared first, so every build detects the color again instead of keeping the previous
        // result.
        NotificationIconHelper.textColor = null;
        try {
            LinearLayout sampleLayout = new LinearLayout(context);
            // inflate a sample notification to learn the system title text color
            if (!NotificationIconHelper.detectTextColor((ViewGroup) (Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                    ? new NotificationCompat.Builder(context).setContentTitle("FastSearch").setContentText("SOME_SAMPLE_TEXT").build().contentView
                    : new Notification.Builder(context).setContentTitle("SOME_SAMPLE_TEXT")
                    .setStyle(new Notification.DecoratedCustomViewStyle()).createContentView()).apply(context, sampleLayout))) {
                // If the sample view gives no usable color, fall back to opaque white.
                NotificationIconHelper.textColor = Color.WHITE;
            }
            // The sample views are removed once the color has been read, so the throwaway layout
            // holds nothing.
            sampleLayout.removeAllViews();
        } catch (Exception e) {
            if (NovelAppHelper.enabled) {
                e.printStackTrace();
            }
            // Any failure in the sample inflation also falls back to white.
            NotificationIconHelper.textColor = Color.WHITE;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(NotificationIconHelper.textColor, hsv);
        // Uses the brightness (HSV value) of the detected color: white has value 1.0, which is
        // above 0.65, so the title gets white text; a dark grey near 0.3 gives black text.
        boolean lightText = hsv[2] > 0.65F;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        int title = R.id.title;
        views.setTextViewText(title, book.displayName);
        views.setTextViewText(R.id.chapterTitle, book.chapterName);
        views.setTextColor(title, Color.parseColor(lightText ? "#FFFFFF" : "#000000"));
        views.setImageViewBitmap(R.id.poster, bitmap);
        int playBtn = R.id.playBtn;
        Intent intent;
        // Status 3 (reading aloud) shows the pause icon and sends the pause broadcast; any other
        // status shows play.
        if (status == 3) {
            views.setImageViewResource(playBtn, R.drawable.novel_novel_voice_noti_pause);
            intent = new Intent("com.baidu.searchbox.novel.voice_pause");
        } else {
            views.setImageViewResource(playBtn, R.drawable.novel_novel_voice_noti_play);
            intent = new Intent("com.baidu.searchbox.novel.voice_play");
        }
        // Below API 14 the play and close buttons are hidden and get no click
        // intents.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            views.setViewVisibility(R.id.playBtn, View.GONE);
            views.setViewVisibility(R.id.close, View.GONE);
        } else {
            // Request code 0 with the same action replaces the extras of the earlier pending
            // intent instead of creating a new one.
            PendingIntent playIntent = PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.playBtn, playIntent);
            PendingIntent closeIntent = PendingIntent.getBroadcast(context, 0,
                    new Intent("com.baidu.searchbox.novel.close_noti"), PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.close, closeIntent);
        }
        return views;
    }

    @Override
    public void reportNovelClick(String position) {
        // The click is reported with the ad's interval, or 0 when no ad is cached for this
        // position.
        AdCacheItem adPosition = NovelAdRepository.INSTANCE.findAd(String.valueOf(account.NovelUtils.getCurrentBookId()), position);
        int count = adPosition != null ? adPosition.interval : 0;
        NovelAdUtils.reportClick(currentCid, position, count);
    }

    @Override
    public boolean showAddToShelfOnExit(Context context, ReadProgress book, boolean bookInited) {
        // Set before any other step, so code that checks ExitState sees the exit under way during
        // the cleanup below.
        ExitState.exiting = true;
        if (isBookChanged(book)) {
            ShelfManagerCache.save(book);
        }
        // The session caches are cleared before the shelf decision, whatever that decision turns
        // out to be.
        clearReaderCache();
        if (context != null) {
            boolean isActivity = context instanceof Activity;
            if (isActivity && book != null) {
                NovelBookInfo2 bookInfo = new NovelBookInfo2(book);
                bookInfo.parseJson(book.rawJson);
                try {
                    if (!TextUtils.isEmpty(bookInfo.id) && bookInfo.type != 4) {
                        long gid = account.NovelUtils.parseLongOrDefault(bookInfo.id);
                        // Type-4 books are skipped. An unknown book gets a new record with the
                        // current access time; a known one only has its access time updated.
                        // Failures are only logged.
                        if (BookDataStore.getInstance().queryByGid(gid, false) == null) {
                            String title = bookInfo.displayName;
                            String author = bookInfo.author;
                            String coverUrl = bookInfo.coverImageUrl;
                            String latestChapter = bookInfo.lastChapter;
                            OnlineBookInfo record = new OnlineBookInfo();
                            record.gid = gid;
                            record.bookName = title;
                            record.author = author;
                            record.coverUrl = coverUrl;
                            record.newChapter = latestChapter;
                            record.accessTime = System.currentTimeMillis();
                            BookDataStore.getInstance().addBook(record);
                        } else {
                            BookDataStore.getInstance().updateAccessTime(System.currentTimeMillis(), gid);
                        }
                    }
                } catch (Exception e) {
                    Log.d("ReaderManagerCallbackImpl",
                            StringUtils.newBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
                }
                // Ordinary books (bookType other than 2, type not 4 or 5) announce the follow
                // update while the activity is still alive and then finish without the dialog.
                if (bookInfo.bookType != 2) {
                    int type = bookInfo.type;
                    if (type != 4 && type != 5) {
                        if (isActivity && !((Activity) context).isFinishing()) {
                            Intent intent = new Intent("com.baidu.searchbox.discovery.novel.ACTION_NOVEL_FOLLOW_UPDATE");
                            intent.putExtra("key_novel_info", bookInfo);
                            intent.putExtra("key_novel_add_bookshelf", false);
                            intent.putExtra("key_novel_read", bookInited);
                            intent.putExtra("key_timestamp", System.currentTimeMillis());
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                        return completeExit(book, bookInited);
                    }
                }
                int type = bookInfo.type;
                // A type 4 or 5 book that is still stored and not marked "del" finishes without
                // the dialog.
                if (type == 4 || type == 5) {
                    BookBase sessionBook = BookSessionHolder.getInstance().currentBook;
                    if (sessionBook != null) {
                        BookBase stored = BookDataStore.getInstance().findByGid(String.valueOf(sessionBook.gid));
                        if (stored != null && !TextUtils.equals(stored.operateStatus, "del")) {
                            return completeExit(book, bookInited);
                        }
                    }
                }
                // A bookType 2 book with an invalid gid, or one already stored with status 1,
                // finishes without the dialog.
                if (bookInfo.bookType == 2) {
                    long gid = account.NovelUtils.parseLongOrDefault(book.id);
                    if (gid <= 0L) {
                        return completeExit(book, bookInited);
                    }
                    BookBase stored = BookDataStore.getInstance().queryByGid(gid, false);
                    if (stored != null && stored.status == 1) {
                        return completeExit(book, bookInited);
                    }
                }
                // Every remaining case asks the user whether to add the book to the shelf and
                // reports that the dialog took over the exit.
                Intent intent = new Intent(appContext, NovelFloatGuideActivity.class);
                intent.putExtra("bookinfo", book);
                intent.putExtra("is_book_inited", bookInited);
                intent.putExtra("guide_type", "add_to_shelf_dlg");
                NovelActivityUtils.startActivitySafely(context, intent);
                return true;
            }
        }
        return false;
    }

    @Override
    public String handleReaderEvent(String event, String value) {
        try {
            boolean showLastPage = false;
            switch (event) {
                case "set_default_bottom_str":
                    BottomTextHolder.getInstance().bottomText = value;
                    return null;
                case "readerpv": {
                    if (DownloadCompleteManager.getInstance() != null) {
                        DownloadCompleteManager.getInstance().onPv(value);
                    }
                    AdCheckState.check(value);
                    // The turn counter defaults to -1 and is stored incremented. A first page view
                    // stores 0; with interval 3, a read value of 3 stores 4, then 3 % 3 == 0
                    // resets it to 1 and asks for a comment refresh.
                    int turnCount = -1;
                    SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                    if (prefs != null) {
                        turnCount = prefs.getInt("KEY_DANMU_CHAPTER_TURN_COUNT", -1);
                    }
                    PrefsHelper.getPrefs("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", turnCount + 1);
                    int interval = 0;
                    HudongConfig config = GidParser.getConfig();
                    if (config != null) {
                        DanmuConfig danmuConfig = config.danmuConfig;
                        if (danmuConfig != null) {
                            TurnConfig turnConfig = danmuConfig.turnConfig;
                            if (turnConfig != null) {
                                interval = turnConfig.interval;
                            }
                        }
                    }
                    // With no danmu turn config the interval stays 0, so the counter only grows
                    // and no refresh is triggered.
                    if (interval > 0 && turnCount % interval == 0) {
                        PrefsHelper.getPrefs("NOVEL_SP_HUDONG").putInt("KEY_DANMU_CHAPTER_TURN_COUNT", 1);
                        GidParser.needRefresh = true;
                    }
                    return null;
                }
                case "start_reader_params":
                    try {
                        JSONObject params = new JSONObject(value);
                        // Missing keys give chapterIndex 0 and useCache false; bad JSON leaves the
                        // previous values.
                        ReaderPerformanceUbc.chapterIndex = params.optInt("chapterIndex");
                        ReaderPerformanceUbc.useCache = params.optBoolean("useCache");
                        return null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return null;
                    }
                case "beforelastpage":
                    BeforeLastPageHandler.handle(value);
                    return null;
                case "reader_on_pause":
                    // A reader pause stops the banner countdown and pauses every ad player group.
                    pauseBannerCountDown();
                    NovelAdUtils.pauseAll();
                    AdDetailController.onPageLeave(true, false);
                    NovelAdVideoManager.onPlayerStateChanged(true, false);
                    HvAdManager.pause(true, false);
                    return null;
                case "checkAd":
                    AdCheckState.check(value);
                    return null;
                case "resetad":
                    if (BraveLiaManager.getInstance().canvasAd != null) {
                        BraveLiaManager.getInstance().canvasAd.reset();
                    }
                    return null;
                case "resetBraveLiaData":
                    if (BraveLiaManager.getInstance().tailAd != null) {
                        BraveLiaManager.getInstance().tailAd.reset(0);
                    }
                    return null;
                case "onCanvasAdStateChange":
                    try {
                        CanvasAdController canvasAd = BraveLiaManager.getInstance().canvasAd;
                        if (canvasAd == null) {
                            return null;
                        }
                        CanvasAdState state = canvasAd.state;
                        // State changes are ignored for the legal reader and when no ad state
                        // exists.
                        if (state == null || ReaderHelper.isLegalReader()) {
                            return null;
                        }
                        // Codes 0 to 3 map to idle, loading, shown and closed; any other number is
                        // ignored, and a non-number is logged through the catch.
                        int stateCode = Integer.parseInt(value);
                        if (stateCode == 0) {
                            state.onIdle();
                        } else if (stateCode == 1) {
                            state.onLoading();
                        } else if (stateCode == 2) {
                            state.onShown();
                        } else if (stateCode == 3) {
                            state.onClosed();
                            // Only the canvas ad's close also notifies TimeFormat; the tail-ad
                            // branch below does not.
                            TimeFormat.onCanvasClosed();
                        }
                        return null;
                    } catch (Exception e) {
                        Logger.logException(e);
                        return null;
                    }
                case "onCanvasBraveLiaStateChange":
                    try {
                        BraveLiaController tailAd = BraveLiaManager.getInstance().tailAd;
                        if (tailAd == null) {
                            return null;
                        }
                        CanvasAdState state = tailAd.state;
                        if (state == null || ReaderHelper.isLegalReader()) {
                            return null;
                        }
                        int stateCode = Integer.parseInt(value);
                        if (stateCode == 0) {
                            state.onIdle();
                        } else if (stateCode == 1) {
                            state.onLoading();
                        } else if (stateCode == 2) {
                            state.onShown();
                        } else if (stateCode == 3) {
                            state.onClosed();
                        }
                        return null;
                    } catch (Exception e) {
                        Logger.logException(e);
                        return null;
                    }
                case "reader_onScrollStateChanged":
                case "reader_on_turn_page":
                    // Scroll and page-turn events need no handling and return null.
                    return null;
                case "need_show_ad":
                    // Answers "1" or "0" as the reader expects, not a boolean.
                    if (NovelAdUtils.needShowAd(value)) {
                        return "1";
                    }
                    return "0";
                case "setCurPageId":
                    PageIdTracker.getInstance().setPageId(value);
                    return null;
                case "record_status_check_message":
                    // The value is the reader's whole status report (module, code, step, info JSON).
                    ReportManager.getInstance().send(value);
                    return null;
                case "show_last_page":
                    showLastPage = true;
                    break;
                case "rerader_on_resume":
                    // Posts the resume event and then falls through to reset showLastPage to
                    // false.
                    runtime.NovelRuntime.postEvent(new ReaderResumeEvent());
                    break;
                case "pirated_menu_closed":
                    PiratedMenuState.getInstance().onMenuClosed();
                    return null;
                // Unknown events (the voice reader's NOVEL_MSG_* messages) go to the extension
                // handler. Its result is returned as is, including null.
                default: {
                    String result = novel.voice.NovelMessageHandler.getInstance().handleMessage(event, value);
                    if (result != null) {
                        return result;
                    }
                    return null;
                }
            }
            // Reached only through the two break cases above, so other events leave showLastPage
            // unchanged.
            AdCheckState.showLastPage = showLastPage;
        } catch (Exception e) {
            Logger.logException(e);
        }
        return null;
    }

    @Override
    public void onViewEvent(View view, int event) {
        // Event 0 pauses ad players; event 3 also ends the detail video and stops ad playback; any
        // other event is ignored.
        if (event != 0) {
            if (event == 3) {
                NovelAdUtils.pauseAll();
                AdDetailController.handlePlayEnd(true);
                NovelAdVideoManager.stopAdPlayback(true);
            }
        } else {
            NovelAdUtils.pauseAll();
        }
    }

    @Override
    public void onReaderDestroy(Context context) {
        BroadcastReceiver registered = receiver;
        if (registered != null) {
            appContext.unregisterReceiver(registered);
            receiver = null;
        }
        cancelNotification();
        // Skipped while playback is active or GidParser reports it is showing, so background
        // reading aloud keeps its notification.
        if (!PlaybackController.getInstance().active && !GidParser.isShowing()) {
            onReaderIdle();
            GidParser.hide();
        }
        if (payPreviewManager != null) {
            payPreviewManager = null;
        }
        PayPreviewManager tempManager = this.tempPayPreviewManager;
        if (tempManager != null) {
            // The temporary manager's callback is cleared before the reference is dropped.
            tempManager.clearCallback();
            this.tempPayPreviewManager = null;
        }
        ReadFlowManager flowManager = ReadFlowManager.getInstance();
        flowManager.pendingTimeSync = null;
        flowManager.flowResult = null;
        flowManager.flowStarted = false;
        // The pending sync, result and start flag are cleared before release.
        flowManager.release();
        RewardManager.getInstance().clearInstance();
        NovelAdRepository repository = NovelAdRepository.INSTANCE;
        repository.clear();
        if (BannerTimerHolder.getInstance().timer != null) {
            BannerTimerHolder.getInstance().timer.cancel();
        }
        BannerCountDown countdown = BannerCountDown.instance;
        if (countdown != null) {
            CountDownTimer timer = countdown.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        // Both the timer and the static instance are dropped, so the next session builds a new
        // countdown.
        BannerCountDown.instance = null;
        BannerTimerHolder.started = false;
        if (BannerTimerHolder.listener != null) {
            BannerTimerHolder.listener = null;
        }
        // Every canvas ad flag is set back to false for the next reader.
        CanvasAdFlags.adShown = false;
        CanvasAdFlags.adClicked = false;
        CanvasAdFlags.adClosed = false;
        CanvasAdFlags.adLoaded = false;
        CanvasAdFlags.adRequested = false;
        CanvasAdFlags.adFailed = false;
        CanvasAdFlags.adExposed = false;
        CanvasAdFlags.adRewarded = false;
        CanvasAdFlags.adSkipped = false;
        CanvasAdFlags.adExpired = false;
        repository.clear();
        HypertextAdManager wordAdCache = HypertextAdManager.getInstance();
        // Pending word-ad requests, cached word ads and the ad space are dropped; onReaderStart
        // requests words again only when an ad space is set.
        wordAdCache.pendingRequests.clear();
        wordAdCache.adCache.clear();
        wordAdCache.adSpace = null;
        DanmuManager.getInstance(NovelAppHelper.getContext()).clear();
    }

    @Override
    public void checkTtsLib(boolean legal, Runnable runnable) {
        Object eventLock = lock;
        novel.stats.NovelUtils.unregister(eventLock);
        // Wraps the caller's runnable together with the legal flag, so the batch check can run it
        // when it finishes.
        DelayedRunnable callback = new DelayedRunnable(this, runnable, legal);
        if (!busy) {
            boolean checking = false;
            String config;
            if (legal) {
                config = NovelUtils.getLegalTtsConfig();
            } else {
                config = NovelUtils.getEncodeTtsConfig();
            }
            if (!TextUtils.isEmpty(config)) {
                try {
                    List<String> models = new ArrayList<>();
                    JSONArray array = new JSONArray(config);
                    if (array.length() > 0) {
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject item = array.optJSONObject(index);
                            if (item != null) {
                                // Entries without a "model_name" are skipped; for example
                                // [{"model_name":"a"},{}] yields the single model "a".
                                String modelName = item.optString("model_name", "");
                                if (!TextUtils.isEmpty(modelName)) {
                                    models.add(modelName);
                                }
                            }
                        }
                        if (models.size() > 0 && DownloadStatsManager.getInstance() != null) {
                            DownloadStatsManager.getInstance().recordBatch(models, callback);
                            checking = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // With no model to check, the library needs nothing installed and the task runs now.
            if (!checking && runnable != null) {
                runnable.run();
            }
            // Runs on both the check path and the immediate path, 5000 ms later on the main
            // thread.
            novel.stats.NovelUtils.postToMainThread(new ResetFlagRunnable(this), 5000L);
        } else {
            Context context = appContext;
            ToastBuilder.make(context, context.getString(R.string.novel_download_speech_lib_is_installing))
                    .show(false);
            try {
                JSONObject info = new JSONObject();
                info.put("errorinfo", "quick click button");
                // Reported under the "tts" category with error code -4 and the quick-click
                // description.
                ReportManager.getInstance().report("tts", "-4", "2", "check tts lib finish", info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReaderCreate(Context context, Bundle bundle) {
        // One shared instance serves both managers; it carries no overrides, so ad callbacks
        // during this session do nothing here.
        EmptyCallback emptyCallback = new EmptyCallback(null);
        BannerAdController.getInstance().callback = emptyCallback;
        ReaderAdManager.getInstance().callback = emptyCallback;
        flowReported = false;
        ActivityHolder.init(context);
        readerCreated = true;
        if (BannerTimerHolder.getInstance().timer != null) {
            BannerTimerHolder.getInstance().timer.cancel();
        }
        BannerTimerHolder.started = false;
        if (BannerTimerHolder.listener != null) {
            BannerTimerHolder.listener = null;
        }
        ClickStateHolder.setState("unclick");
        ReaderHelper.ttsRoleCallback = null;
        downloadNotified = false;
        NovelAdUtils.paused = false;   // ads that the last reader paused on its exit show in this one
    }

    @Override
    public void startReader(Context context, Intent intent, boolean useTopActivity) {
        String currentGid = null;
        if (intent != null && intent.getComponent() != null
                && "com.baidu.searchbox.reader.litereader.view.LiteReaderActivity"
                .equals(intent.getComponent().getClassName())) {
            Serializable serializableExtra;
            ReadProgress book;
            if (intent.getExtras() != null && (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                book = (ReadProgress) serializableExtra;
            } else {
                book = null;
            }
            // If the repository already shows a different book, the open reader is told to finish
            // before the new one starts.
            ReadProgress previous = RepositoryHolder.repository.bookInfo;
            if (previous != null) {
                currentGid = previous.id;
                if (book != null && !TextUtils.equals(currentGid, book.id)) {
                    StringUtils.dispatchAction("finish_bdreader", null);
                }
            }
            // The hypertext ad space uses the previous book's id when there is one, else the new
            // book's id; with neither, it is null and onReaderStart skips the word request.
            String gid = TextUtils.isEmpty(currentGid) && book != null ? book.id : currentGid;
            HypertextAdManager.getInstance().adSpace = gid;
            ReaderPerformanceUbc.markStartTime();
            NovelActivityUtils.startActivitySafely(context, intent);
            readerLaunched = true;
            if (Logger.DEBUG) {
                Log.d("--trace--",
                        StringUtils.newBuilder("\u7834\u58f3\u8c03\u7528\uff0c-startTime--").append(System.currentTimeMillis())
                        .append("-duration--").append(System.currentTimeMillis() - ReaderPerformanceUbc.startTime).toString());
            }
            return;
        }
        try {
            startReaderFromIntent(intent);
            // ActivityHolder must be initialized on the main thread; from another thread the work
            // is posted to the main looper.
            if (!ActivityHolder.isInitialized(NovelAppHelper.getContext())) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    ActivityHolder.init(NovelAppHelper.getContext());
                } else {
                    new Handler(Looper.getMainLooper()).post(new StartPluginRunnable(this));
                }
            }
            if (intent != null) {
                Serializable serializableExtra;
                ReadProgress book;
                if (intent.getExtras() != null && (serializableExtra = intent.getSerializableExtra("book_info")) != null) {
                    book = (ReadProgress) serializableExtra;
                } else {
                    book = null;
                }
                ReaderDataRepository repository = RepositoryHolder.repository;
                ReadProgress previous = repository.bookInfo;
                if (previous != null) {
                    String previousGid = previous.id;
                    if (book != null && !TextUtils.equals(previousGid, book.id)) {
                        app.reader.menu.ReaderUtility.handleNativeCommand("finish_fbreader", null);
                    }
                }
                JSONObject info = new JSONObject();
                info.put("intentInfo", intent.toUri(0));
                if (book != null) {
                    info.put("bundleInfo", book.toJson().toString());
                    // The repository remembers the new book, so the next startReader can compare
                    // against it.
                    repository.bookInfo = book;
                }
                // The top activity is used only when requested and when it really is an Activity;
                // otherwise the passed context starts the reader.
                NovelActivityUtils.startActivitySafely(useTopActivity && AppHost.getTopContext() instanceof Activity ? AppHost.getTopContext() : context,
                        intent);
                ReaderPerformanceUbc.reportReaderVelocity("start_reader_s1", "load_apk", "" + (System.currentTimeMillis() - ReaderPerformanceUbc.startTime), "", "");
                readerLaunched = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReaderStart(ReadProgress book) {
        if (book == null) {
            return;
        }
        BannerAdLoader.getInstance().gid = book.id;
        BannerAdLoader.getInstance().refreshBanner(false);
        HypertextAdManager wordAdCache = HypertextAdManager.getInstance();
        if (wordAdCache.adSpace != null) {
            SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_AD").prefs;
            String version = "";
            String wordList;
            if (prefs == null) {
                wordList = "";
            } else {
                wordList = prefs.getString("key_hypertext_word_list", "");
            }
            if (!TextUtils.isEmpty(wordList)) {
                try {
                    version = new JSONObject(wordList).optString("version");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            BaseTask task = new AdWordRequest(wordAdCache.adSpace, version);
            task.callback = new WordDataCallback(wordAdCache, wordList);
            task.executeAsync();
        }
    }

    @Override
    public void setNightMode(boolean nightMode) {
        // Writes the same key that isNightMode reads.
        PrefsHelper.getPrefs("NOVEL_SP_APP").putBoolean("key_night_mode", nightMode);
    }

    /**
     * Returns the pay-preview view for a chapter that has pay data (its extraInfo). The legal reader rebuilds a
     * temporary manager on each call; the other reader reuses one long-lived manager.
     */
    @Override
    public View getPayPreviewView(Context context, reader.model.Chapter chapter) {
        if (context != null && chapter != null) {
            if (TextUtils.isEmpty(chapter.extraInfo)) {
                return null;
            }
            if (ReaderHelper.isLegalReader()) {
                PayPreviewManager manager = this.payPreviewManager;
                Object payView;
                if (manager != null) {
                    payView = manager.payView;
                } else {
                    payView = null;
                }
                // A temporary manager's view wins over the long-lived manager's view, so the
                // newest view is kept when the managers are swapped.
                PayPreviewManager tempManager = this.tempPayPreviewManager;
                if (tempManager != null) {
                    payView = tempManager.payView;
                }
                PayPreviewManager newManager = this.tempPayPreviewManager = new PayPreviewManager(context);
                if (payView != null) {
                    newManager.payView = (pay.preview.PayPreviewView) payView;
                }
                // A view is returned only when updateData accepts the chapter; otherwise null.
                if (this.tempPayPreviewManager.updateData(chapter)) {
                    return this.tempPayPreviewManager.getView();
                }
            } else {
                PayPreviewManager tempManager = this.tempPayPreviewManager;
                Object payView;
                if (tempManager != null) {
                    payView = tempManager.payView;
                    // The non-legal reader takes the temporary manager's view and drops that
                    // manager, so only the long-lived one remains.
                    this.tempPayPreviewManager = null;
                } else {
                    payView = null;
                }
                // The long-lived manager is created only during a reader session; before
                // onReaderCreate this path returns null.
                if (this.payPreviewManager == null && readerCreated) {
                    this.payPreviewManager = new PayPreviewManager(context);
                }
                if (payView != null) {
                    PayPreviewManager manager = this.payPreviewManager;
                    if (manager != null) {
                        manager.payView = (pay.preview.PayPreviewView) payView;
                    }
                }
                PayPreviewManager manager = this.payPreviewManager;
                if (manager != null && manager.updateData(chapter)) {
                    return this.payPreviewManager.getView();
                }
            }
        }
        return null;
    }

    @Override
    public void onTtsStart(long bookId, ReadProgress book, String text, String extra) {
        TtsPreparer.getInstance().prepare();
        currentBook = book;
        this.bookId = bookId;
        DownloadStatsManager.getInstance().recordUpload(new NovelLaunchHelper(this, bookId));
        DownloadStatsManager.getInstance().recordEvent(bookId, book.chapterName, text, extra);
        showPlayNotification(book, 3);
        // A paused tracker is left paused here; a started one resumes, a new one starts.
        if (!TtsTracker.paused) {
            if (TtsTracker.started) {
                TtsTracker.resume();
            } else {
                TtsTracker.start();
            }
        }
        // Reading the same book again clears the tracker's paused flag for later calls.
        if (bookId == TtsBookState.bookId) {
            TtsTracker.paused = false;
        }
    }

    @Override
    public void onLoadFinished(boolean success, ReadProgress book) {
        // On a successful load the cloud progress is pulled asynchronously and
        // CloudProgressCallback takes over; otherwise load-done is reported at once.
        if (book != null && success) {
            BaseTask task = new ProgressCloudPullTask(book);
            task.callback = new CloudProgressCallback(this, success, book);
            task.executeAsync();
            return;
        }
        StatUtils.onLoadDone();
    }

    public void startReaderFromIntent(Intent readerIntent) {
        // Synchronous part: it marks the start time and empties the ad repository and chapter
        // cache, so the new book never sees the previous book's data.
        ReaderPerformanceUbc.markStartTime();
        NovelAdRepository.INSTANCE.clear();
        ReaderDataRepository repository = RepositoryHolder.repository;
        repository.chapterCache.clear();
        repository.currentChapter = null;
        repository.pendingRequest = null;
        // Cancellation is cleared so requests for the new book are not dropped.
        repository.setCancelled(false);
        novel.stats.NovelUtils.executeWithPriority(new Runnable() {
            @Override
            public void run() {
                Logger.info("ReaderStart", "s1:onReaderStart()");
                Intent intent = readerIntent;
                if (intent != null) {
                    String action = intent.getAction();
                    ReadProgress book;
                    // Book data comes from a JSON extra for this action, while plain VIEW intents
                    // are skipped; any other action uses the serializable "book_info" extra.
                    if ("com.baidu.searchbox.reader.action.VIEW_WITH_JSON".equals(action)) {
                        book = ReadProgress.fromJson(readerIntent.getStringExtra("book_json_info"));
                    } else {
                        if (TextUtils.equals(action, "android.intent.action.VIEW")) {
                            return;
                        }
                        Serializable serializableExtra = readerIntent.getSerializableExtra("book_info");
                        if (serializableExtra != null && serializableExtra instanceof ReadProgress) {
                            book = (ReadProgress) serializableExtra;
                        } else {
                            book = null;
                        }
                    }
                    if (book == null) {
                        return;
                    }
                    long gid = account.NovelUtils.parseLongOrDefault(book.id);
                    // Invalid gids (0 or less after parsing) skip the preload.
                    if (gid <= 0L) {
                        return;
                    }
                    int type = book.type;
                    long offset = ReaderHelper.getReadOffset(book);
                    try {
                        // The current cid is set to the book id before the preload is scheduled.
                        NovelCoreReaderManagerCallbackImpl.setCurrentCid(NovelCoreReaderManagerCallbackImpl.this, book.id);
                        Logger.info("NovelPerformanceUbc",
                                new StringBuilder().append(" onReaderStart")
                                .append(System.currentTimeMillis() - ReaderPerformanceUbc.startTime).toString());
                        // Preloads from the book's read offset; exceptions are only logged, since
                        // this runs on a background task.
                        DataServiceCallbackImpl.schedulePreload(gid, type, "preload", offset, null);
                    } catch (Exception e) {
                        Logger.info("ReaderManagerCallbackImpl",
                                StringUtils.newBuilder("onReaderStart").append(e.getMessage()).toString());
                    }
                }
            }
        }, "onReaderStart", 1);
    }

    @Override
    public void updateReaderMode(boolean nightMode, boolean notify) {
        // The theme is always applied; the mode event is posted only when notify is true.
        NightModeUtils.getDispatcher().applyTheme(nightMode, notify);
        if (notify) {
            runtime.NovelRuntime.postEvent(new ReaderModeEvent());
        }
    }

    @Override
    public void sendErrorReport(ReadProgress book, reader.model.Chapter chapter) {
        if (book != null && chapter != null) {
            NovelBookInfo2 bookInfo = new NovelBookInfo2(book);
            bookInfo.parseJson(book.rawJson);
            new ErrorReportTask(bookInfo, chapter).executeAsync();
            ToastBuilder.makeRes(appContext, R.string.novel_error_report_sent).show(false);
        }
    }

    @Override
    public void loadReaderText(ReadProgress book, ReaderTextListener listener) {
        if (book == null) {
            return;
        }
        String title = book.displayName;
        String sourceId = book.websiteUrl;
        String sourceName = book.author;
        String sourceSite = book.category;
        String sourceUrl = book.logo;
        // The hijack lookup takes the book's title, websiteUrl, author, category and logo fields,
        // in that order, as its source details.
        RepositoryHolder.repository.loadHijackGid(title, sourceId, sourceName, sourceSite, sourceUrl, listener);
    }

    @Override
    public void updateEnterDetailPageTime(ReadProgress book) {
        if (book == null) {
            return;
        }
        NovelBookInfo2 bookInfo = new NovelBookInfo2(book);
        bookInfo.parseJson(book.rawJson);
        try {
            if (!TextUtils.isEmpty(bookInfo.id) && bookInfo.type != 4) {
                long gid = account.NovelUtils.parseLongOrDefault(bookInfo.id);
                if (BookDataStore.getInstance().queryByGid(gid, false) == null) {
                    String title = bookInfo.displayName;
                    String author = bookInfo.author;
                    String coverUrl = bookInfo.coverImageUrl;
                    String latestChapter = bookInfo.lastChapter;
                    OnlineBookInfo record = new OnlineBookInfo();
                    record.gid = gid;
                    record.bookName = title;
                    record.author = author;
                    record.coverUrl = coverUrl;
                    record.newChapter = latestChapter;
                    record.accessTime = System.currentTimeMillis();
                    BookDataStore.getInstance().addBook(record);
                } else {
                    BookDataStore.getInstance().updateAccessTime(System.currentTimeMillis(), gid);
                }
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    StringUtils.newBuilder("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    @Override
    public void notifyReader(String key, Object data) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "NOTIFY_STAT_TTS_YUSU_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "tts_tone_speed", null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", "tts_tone_speed", null, gid, cid);
                }
                return;
            case "NOTIFY_READER_ON_PAUSE":
                // Lifecycle notices act only when the data is the Activity; anything else is
                // ignored.
                if (data instanceof Activity) {
                    Activity activity = (Activity) data;
                    PlaybackController.getInstance().onPause(activity);
                }
                return;
            case "NOTIFY_READER_ON_START":
                if (data instanceof Activity) {
                    Activity activity = (Activity) data;
                    // Start marks playback as in the foreground before TTS is told, and TTS errors
                    // are only logged.
                    PlaybackController.getInstance().foreground = true;
                    try {
                        TtsPlayerController.getInstance().onStart();
                    } catch (Exception e) {
                        Logger.error(e.toString());
                    }
                    ReaderFlowStat.getInstance().onEnterReader();
                }
                return;
            case "NOTIFY_SHOW_MID_TOAST":
                if (data != null && data instanceof String) {
                    NovelUtils.showMidToast((String) data);
                }
                return;
            case "NOTIFY_READER_ON_STOP":
                if (data instanceof Activity) {
                    Activity activity = (Activity) data;
                    // Stop drops the controller's activity first, then stops TTS and closes the
                    // reader flow stat.
                    PlaybackController.getInstance().clearActivity();
                    try {
                        TtsPlayerController.getInstance().onStop(activity);
                    } catch (Exception e) {
                        Logger.error(e.toString());
                    }
                    ReaderFlowStat.getInstance().onDestroyReader();
                }
                return;
            case "NOTIFY_PRELOAD_HUDONG_DATA": {
                SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                boolean danmuOnline = prefs != null && prefs.getBoolean("KEY_DANMU_ONLINE", false);
                // Preloading needs danmu or comments to be enabled online; with both off, nothing
                // is requested.
                if (!danmuOnline) {
                    SharedPreferences commentPrefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                    if (commentPrefs == null ? true : !commentPrefs.getBoolean("KEY_COMMENT_ONLINE", false)) {
                        return;
                    }
                }
                try {
                    if (data != null && data instanceof JSONObject) {
                        JSONObject params = (JSONObject) data;
                        String cid = params.optString("cid");
                        if (TextUtils.isEmpty(cid)) {
                            return;
                        }
                        String hudongGid = StatUtils.getHudongGid(cid);
                        JSONArray array = params.optJSONArray("array");
                        List<PageInfo> ranges = new ArrayList<>();
                        for (int index = 0; index < array.length(); index++) {
                            JSONObject item = array.optJSONObject(index);
                            if (item != null) {
                                PageInfo range = new PageInfo();
                                // pageIndex is the item's position in the array, kept even when
                                // earlier items are skipped;
                                // [{"si":0,"ei":300},{"si":301,"ei":620}] yields pages 0 and 1
                                // with those character ranges.
                                range.pageIndex = index;
                                range.startIndex = item.optInt("si");
                                range.endIndex = item.optInt("ei");
                                ranges.add(range);
                            }
                        }
                        new CommentListRequest(hudongGid, cid, ranges).executeAsync();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            case "NOTIFY_STAT_TTS_YINZHI_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    String value = params.optString("yinzhiValue");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", value, null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", value, null, gid, cid);
                }
                return;
            case "NOTIFY_STAT_TTS_BTN_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "open_tts", null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", "listenbutton", null, gid, cid);
                }
                return;
            case "NOTIFY_STAT_TTS_YINSE_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    String value = params.optString("yinseValue");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", value, null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", value, null, gid, cid);
                }
                return;
            case "NOTIFY_STAT_TTS_DINGSHI_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    String value = params.optString("dingshiValue");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", value, null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", value, null, gid, cid);
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_CLICK":
                novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "AIrole_vipicon", null);
                return;
            case "NOTIFY_DESTROY_BD_ACT_READ_TIME_TASK":
                if (data != null && data instanceof ReadTimeHandle) {
                    ((ReadTimeHandle) data).destroy();
                }
                return;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW":
                novel.stats.NovelUtils.logEventWithGid("novel", "offline", null, "fail", null);
                return;
            case "NOTIFY_MENU_MORE_DISMISS":
                if (data instanceof BookmarkMenuView) {
                    ((BookmarkMenuView) data).dismissPopup();
                }
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_ICON_SHOW":
                novel.stats.NovelUtils.logDownloadEvent("novel", "show", "reader_setting", "AIrole_vipicon", null);
                return;
            case "NOTIFY_ILLEGAL_SHOW_STOP_TTS_FOR_GO_BOOK_SHELF_DLG": {
                // Shown from the top context with FLAG_ACTIVITY_NEW_TASK, which lets it start
                // outside an activity stack.
                Intent intent = new Intent(AppHost.getTopContext(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "stop_tts_for_goto_book_shelf_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppHost.getTopContext().startActivity(intent);
                return;
            }
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SHOW": {
                String gid = null;
                String cid = null;
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    gid = params.optString("gid");
                    cid = params.optString("cid");
                }
                novel.stats.NovelUtils.logEventWithComefrom("novel_hijack", "show", "yellow", null, null, gid, cid);
                return;
            }
            case "NOTIFY_SHOW_HYPERTEXT_WORD_AD":
                if (data instanceof String) {
                    HypertextAdManager.getInstance().loadAd((String) data, true);
                }
                return;
            case "NOTIFY_SHOW_PAGE_DANMU": {
                SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                if (prefs == null ? false : prefs.getBoolean("KEY_DANMU_ONLINE", false)) {
                    SharedPreferences userPrefs = PrefsHelper.getPrefs("NOVEL_SP_HUDONG").prefs;
                    if ((userPrefs == null ? true : userPrefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true)) && data != null
                            && data instanceof JSONObject) {
                        JSONObject params = (JSONObject) data;
                        DanmuManager.getInstance(NovelAppHelper.getContext())
                                .showDanmu(params.optBoolean("clearDanmu"), params.optString("cid"),
                                params.optInt("si"), params.optInt("ei"));
                    }
                }
                return;
            }
            case "NOTIFY_STAT_TTS_PANEL_SHOW":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "show", "reader_setting", "tts_setting", null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "show", "reader_setting", "tts_setting", null, gid, cid);
                }
                return;
            case "NOTIFY_HIJACK_READER_HUANFAN_CATALOG_SHOW": {
                String gid = null;
                String cid = null;
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    gid = params.optString("gid");
                    cid = params.optString("cid");
                }
                // The catalog show is logged only the first time for each cid.
                if (!HijackShowRecord.contains(cid)) {
                    HijackShowRecord.add(cid);
                    novel.stats.NovelUtils.logEventWithComefrom("novel_hijack", "show", "yellowmenu", null, null, gid, cid);
                }
                return;
            }
            case "NOTIFY_READER_ON_RESUME":
                if (data instanceof Activity) {
                    Activity activity = (Activity) data;
                    PlaybackController controller = PlaybackController.getInstance();
                    controller.foreground = true;
                    // Only a weak reference is kept, so the controller does not keep the activity
                    // alive after it closes.
                    controller.activityRef = new WeakReference<>(activity);
                    System.currentTimeMillis();
                    try {
                        TtsPlayerController.getInstance().onResume(activity);
                    } catch (Exception e) {
                        Logger.error(e.toString());
                    }
                    ReaderFlowStat.getInstance().onResumeReader();
                }
                return;
            case "NOTIFY_STAT_TTS_BTN_SHOW":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "show", "reader_setting", "main_navigation", null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "show", "reader_setting", "listenbutton", null, gid, cid);
                }
                return;
            case "NOTIFY_SHOW_COMMENT_BADGE":
                if (data instanceof View) {
                    View view = (View) data;
                    Object tag = view.getTag();
                    ViewParent parent = view.getParent();
                    // A badge is attached only when the view's tag holds the count text and its
                    // parent is a RelativeLayout.
                    if (tag instanceof String && parent instanceof RelativeLayout) {
                        String count = (String) tag;
                        RelativeLayout layout = (RelativeLayout) parent;
                        BadgeView badgeView = new BadgeView(NovelAppHelper.getContext());
                        badgeView.setType(BadgeView.Type.SMALL_TEXT);
                        badgeView.setBadgeCount(count);
                        badgeView.attach(view, layout, BadgeView.Position.ICON_SMALL_TXT_NORMAL);
                    }
                }
                return;
            case "NOTIFY_STAT_TTS_EXIT_BTN_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "close_tts", null);
                    } else {
                        novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", "close_tts", null, gid, cid);
                    }
                    // The remembered voice role is cleared on exit, whichever stat branch ran.
                    TtsStatState.getInstance().currentRole = "";
                }
                return;
            case "NOTIFY_LEGAL_STOP_VIDEO_AD":
            case "NOTIFY_ILLEGAL_STOP_VIDEO_AD":
                // Both the legal and the illegal notice stop all three ad video players.
                AdDetailController.handlePlayEnd(true);
                NovelAdVideoManager.stopAdPlayback(true);
                HvAdManager.stop(true);
                return;
            case "NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_NEXT_CLICK":
                novel.stats.NovelUtils.logEventWithGid("novel", "click", "offline", "fail", null);
                return;
            case "NOTIFY_SET_DANMU_USER_OPEN":
                if (data != null && data instanceof Boolean) {
                    boolean userOpen = (Boolean) data;
                    PrefsHelper.getPrefs("NOVEL_SP_HUDONG").putBoolean("KEY_DANMU_IS_USER_OPEN", userOpen);
                    // Turning danmu off also clears the danmu already on screen.
                    if (!userOpen) {
                        DanmuManager.getInstance(NovelAppHelper.getContext()).clear();
                    }
                }
                return;
            case "SHOW_ADD_TO_BOOK_SHELF_SUCCESS_TOAST_OR_DLG": {
                String gid;
                String cid;
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    gid = params.optString("gid");
                    cid = params.optString("cid");
                } else {
                    gid = null;
                    cid = null;
                }
                ShelfToastHelper.show(false, null, "reader_setting", null, gid, cid);
                return;
            }
            case "NOTIFY_STAT_TTS_MULTI_ROLE_VIP_BANNER_SHOW":
                novel.stats.NovelUtils.logDownloadEvent("novel", "show", "reader_setting", "AIrole_vipbanner", null);
                return;
            case "NOTIFY_JUMP_2_BOOK_SHELF":
                NovelHomeActivity.start(NovelAppHelper.getContext(), "reader", NovelHomeActivity.Tab.BOOKSHELF);
                return;
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", "AIrole", null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "reader_setting", "AIrole", null, gid, cid);
                }
                return;
            case "NOTIFY_CLEAR_PAGE_DANMU":
                try {
                    // Clearing is posted to the main thread; a failure to post is only printed.
                    novel.stats.NovelUtils.postToMainThreadSafe(new ClearDanmuRunnable());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case "NOTIFY_STAT_TTS_MULTI_ROLE_BTN_SHOW":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "show", "reader_setting", "AIrole", null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "show", "reader_setting", "AIrole", null, gid, cid);
                }
                return;
            case "NOTIFY_CANCEL_LEGAL_READER_TOP_NOTICE":
                if (TopNoticeHelper.isShowing()) {
                    TopNoticeHelper.cancel();
                }
                return;
            case "NOTIFY_PRELOAD_HYPERTEXT_WORD_AD":
                if (data instanceof String) {
                    HypertextAdManager.getInstance().loadAd((String) data, false);
                }
                return;
            case "NOTIFY_HIJACK_READER_HUANFAN_CHAPTER_SOURCE_CLICK": {
                String gid = null;
                String cid = null;
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    gid = params.optString("gid");
                    cid = params.optString("cid");
                }
                novel.stats.NovelUtils.logEventWithComefrom("novel_hijack", "click", "yellow", null, null, gid, cid);
                return;
            }
            case "NOTIFY_STAT_TTS_MULTI_ROLE_YINSE_USER_CLICK":
                if (data != null && data instanceof JSONObject) {
                    JSONObject params = (JSONObject) data;
                    boolean legal = params.optBoolean("isLegal");
                    String gid = params.optString("gid");
                    String cid = params.optString("cid");
                    String value = params.optString("yinseValue");
                    if (legal) {
                        novel.stats.NovelUtils.logDownloadEvent("novel", "click", "ttstone", value, null);
                        return;
                    }
                    novel.stats.NovelUtils.logEventWithComefrom("novel_encode", "click", "ttstone", value, null, gid, cid);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void initWebContainer(Context context, ReadProgress book, LinearLayout container) {
        if (container != null && book != null && context != null) {
            this.parentView = container;
            NovelLightBrowserWebViewWarpper warpper = new NovelLightBrowserWebViewWarpper(context);
            webContainer = warpper.getWebViewHolder();
            readerWebClient = null;
            readerWebClient = new NovelJavaScriptInterface(context, webContainer);
            ReaderAdViewHolder adViewHolder = ReaderAdViewHolder.getInstance();
            NovelJavaScriptInterface webClient = readerWebClient;
            WeakReference<NovelJavaScriptInterface> interfaceRef = adViewHolder.interfaceRef;
            // Any earlier weak reference is cleared before the new interface replaces it in the ad
            // view holder.
            if (interfaceRef != null && interfaceRef.get() != null) {
                adViewHolder.interfaceRef.clear();
            }
            adViewHolder.interfaceRef = new WeakReference<>(webClient);
            ReaderStringProvider stringProvider = new ReaderStringProvider(this);
            // The interface is registered before the page is shown and opened, so scripts on the
            // page can reach it from the first load.
            webContainer.addJavascriptInterface(readerWebClient, "Bdbox_android_novel");
            NovelAppHelper.createBridge().showWebView(warpper, stringProvider, 2);
            NovelAppHelper.createBridge().openPage(warpper, stringProvider, null);
            NovelEventMarker bridge = NovelAppHelper.createBridge().bridge;
            if (bridge != null) {
                LightBrowserWebView webView = warpper.getLightBrowserWebView();
                ((NovelBridgeImpl) bridge).attachWebView(webView);
            }
            container.addView(webContainer.webView);
            String transParams = book.transParams;
            // The translation page loads only when the book carries transParams;
            // TransParams.suffix is appended after them.
            if (!TextUtils.isEmpty(transParams) && !TextUtils.isEmpty("https://novel.example/reader/transdk")) {
                String suffix = TransParams.suffix;
                webContainer.loadUrl("https://novel.example/reader/transdk?" + transParams + suffix);
            }
        }
    }

    @Override
    public void showMultiRoleDialog(int type, TtsRoleCallback callback, boolean immediately) {
        PlaybackController.getInstance().pause();
        ReaderHelper.ttsRoleCallback = callback;
        VoiceRoleInfo roleInfo = VoiceRoleParser.parse(PlaybackTaskState.getInstance().getGid());
        if (!immediately && !TtsEnvironment.isAvailable()) {
            novel.stats.NovelUtils.postToMainThread(new TtsTrailDialogRunnable(this, type), 500L);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("bundle_type", type);
            bundle.putSerializable("entity", roleInfo);
            GidParser.sendMessage(1000, bundle);
        }
    }

    @Override
    public void showMultiRoleGuide(int type, TtsRoleCallback callback) {
        Intent intent;
        if (type == 1) {
            ReaderHelper.ttsRoleCallback = callback;
            ReaderHelper.multiRoleType = type;
            VoiceRoleInfo roleInfo = VoiceRoleParser.parse(ReaderHelper.getCurrentGid());
            intent = new Intent(AppHost.getTopContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("ttsMultiRolesInfoData", roleInfo);
            intent.putExtra("canShowRewardAd", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            if (type != 2) {
                return;
            }
            ReaderHelper.ttsRoleCallback = callback;
            ReaderHelper.multiRoleType = type;
            VoiceRoleInfo roleInfo = VoiceRoleParser.parse(ReaderHelper.getCurrentGid());
            intent = new Intent(AppHost.getTopContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "show_tts_multi_roles_dialog");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("ttsMultiRolesInfoData", roleInfo);
            intent.putExtra("canShowRewardAd", false);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        AppHost.getTopContext().startActivity(intent);
    }

    @SuppressLint({"NewApi", "PrivateResource"})
    public final Notification buildNotification(Context context, ReadProgress book, int status, Bitmap bitmap) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(book.chapterName).setWhen(System.currentTimeMillis());
        // The small icon depends on API level: Lollipop and later use a different drawable.
        builder.setSmallIcon(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.novel_notification_icon_m
                : R.drawable.novel_voice_noti_smaller_icon);
        RemoteViews views = buildNotificationViews(context, book, status, bitmap, R.layout.novel_voice_play_notification_v14);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setContent(views);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context;
        // FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, so a tap brings the existing task forward
        // through the splash component.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setComponent(new ComponentName(appContext, "com.baidu.searchbox.SplashActivity"));
        builder.setContentIntent(PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        Notification notification = builder.build();
        // The RemoteViews are also set on the built notification directly, next to setContent.
        notification.contentView = views;
        RemoteViews bigViews = buildNotificationViews(context, book, status, bitmap, R.layout.novel_voice_play_notification);
        // 2 equals PRIORITY_MAX, matching the builder setting above.
        notification.priority = 2;
        notification.bigContentView = bigViews;
        return notification;
    }

    /**
     * Redraws the play notification only when the status changed or the stored cover URL changed.
     * It needs a stored record with a non-empty cover, and the cover bitmap is loaded
     * asynchronously by CoverBitmapCallback.
     */
    public void showPlayNotification(ReadProgress book, int status) {
        if (book == null) {
            return;
        }
        BaseModel coverInfo = BookDataStore.getInstance().findByGid(book.id);
        if (coverInfo == null) {
            return;
        }
        String coverUrl = coverInfo.coverUrl;
        boolean bookChanged = false;
        BookBase previous = this.currentBookInfo;
        boolean shouldShow = true;
        // With no previous record this counts as a change, so the first call for any status draws.
        if (previous == null) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " bookInfo changed , will show notification");
            }
            this.currentBookInfo = coverInfo;
            bookChanged = true;
        } else {
            String previousCover = previous.coverUrl;
            // A null previous cover URL is not treated as a change, so the record is not replaced.
            if (previousCover != null && !previousCover.equals(coverUrl)) {
                if (DEBUG) {
                    Log.d("ReaderManagerCallbackImpl", " bookInfo , will show notification");
                }
                this.currentBookInfo = coverInfo;
                bookChanged = true;
            }
        }
        // Example: status 1 then 3 redraws because the status changed; status 3 twice for the same
        // cover does not redraw.
        if (playStatus != status) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", " status changed , will show notification");
            }
            playStatus = status;
        } else {
            shouldShow = bookChanged;
        }
        if (!TextUtils.isEmpty(coverUrl) && shouldShow) {
            if (DEBUG) {
                Log.d("ReaderManagerCallbackImpl", "show play Notification ");
            }
            BitmapLoader.getInstance().load(appContext, coverUrl, new CoverBitmapCallback(this, book, status));
        }
    }

    @Override
    public void logEventToUBC(String extra, long bookId, String content) {
        try {
            JSONObject object = new JSONObject();
            object.put("content", content);
            content = object.toString();
        } catch (JSONException e) {
            Logger.error(e.toString());
        }
        String speakContent = content;
        if (DownloadStatsManager.getInstance() != null) {
            DownloadStatsManager.getInstance().recordEvent(bookId, null, speakContent, extra);
        }
    }

    public NovelCoreReaderManagerCallbackImpl(Context context) {
        // Keeps the application context so the callback can outlive any activity it is created
        // from.
        appContext = context.getApplicationContext();
        helper = new ProgressServiceHelper();
    }

    /**
     * These static accessors give code outside the class access to the context, current cid and
     * web container.
     */
    public static Context getAppContext(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.appContext;
    }

    public static String setCurrentCid(NovelCoreReaderManagerCallbackImpl impl, String cid) {
        impl.currentCid = cid;
        return cid;
    }

    public static WebViewHolder getWebContainer(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.webContainer;
    }

    @Override
    public String getCurrentBookId() {
        return ReaderHelper.getBookIdString();
    }

    @Override
    public long getStartTime() {
        return ReaderPerformanceUbc.startTime;
    }

    @Override
    public void onReaderResume() {
        // Redraws with status 1 (play button) and posts VoicePlayTask to the main thread, only
        // when a TTS book is set.
        ReadProgress book = currentBook;
        if (book != null) {
            showPlayNotification(book, 1);
            novel.stats.NovelUtils.postToMainThreadSafe(new VoicePlayTask(this));
        }
    }

    @Override
    public boolean isNightModeCheck() {
        return false;
    }

    @Override
    public int getFontLevel() {
        return account.NovelUtils.getFontLevel();
    }

    @Override
    public void onReaderIdle() {
        // While reading aloud, the notification and the reader stay as they are.
        if (PlaybackController.getInstance().isPlaying()) {
            return;
        }
        cancelNotification();
        GidParser.hide();
    }

    @Override
    public void onReaderReturn() {
        ReadProgress book = currentBook;
        if (book != null) {
            showPlayNotification(book, 1);
        }
    }

    @Override
    public int getDownloadState() {
        // Stops the stats manager when there is one; the returned state is 0 in both cases.
        if (DownloadStatsManager.getInstance() == null) {
            return 0;
        }
        DownloadStatsManager.getInstance().stop();
        return 0;
    }

    @Override
    public boolean checkAdState() {
        // Reports load done as a side effect and answers false.
        StatUtils.onLoadDone();
        return false;
    }

    @Override
    public boolean isTopNoticeShowing() {
        return TopNoticeHelper.isShowing();
    }

    public void cancelNotification() {
        ((NotificationManager) appContext.getSystemService("notification")).cancel(R.id.novel_voice_play_notification_id);
    }

    @Override
    public View.OnClickListener createClickListener(Context context, AccessState accessState, ReadProgress book, reader.model.Chapter chapter) {
        return new PayLoginClickListener(this, accessState, context, chapter, book);
    }

    @Override
    public View createBannerView(String type, String gid, String cid) {
        return BraveLiaManager.getInstance().createBannerView(type, gid, cid);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new NovelImageView(context);
    }

    @Override
    public void setTtsBookId(long bookId) {
        this.bookId = bookId;
    }

    @Override
    public void addReadTime(long gid, long duration) {
        ReadFlowManager.getInstance().addReadFlow(gid, duration);
    }

    @Override
    public void endReadFlow(long gid, boolean finished) {
        ReadFlowManager.getInstance().endFlow(gid, finished);
    }

    @Override
    public void beginReadFlow(long gid, boolean resumed, String cid) {
        ReadFlowManager.getInstance().startFlow(gid, resumed, cid);
    }

    @Override
    public void startShareMenu(Context context, String shareInfo) {
        Intent intent = new Intent(context, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", shareInfo);
        context.startActivity(intent);
    }

    @Override
    public void openLightBrowserUrl(Context context, String url, JSONObject params) {
        account.NovelUtils.openLightBrowser(context, url);
    }

    @Override
    public void bindViewAsync(String key, View view) {
        novel.stats.NovelUtils.postToMainThreadSafe(new AdViewRefreshTask(this, key, view));
    }

    @Override
    public void requestDownloadCallback(String gid, DownloadCallback callback) {
        DownloadDataManager.requestCallback(gid, callback);
    }

    @Override
    public void showContent(String gid, String cid, int type) {
        DataServiceCallbackImpl.showViewContent(account.NovelUtils.getCurrentBookId(), gid, cid, type);
    }

    @Override
    public void reportUbcEvent(String id, String type, String page, String source, String value, String extra, HashMap<String, String> params) {
        StatUtils.ubcEvent(id, type, page, source, value, extra, params);
    }

    public void showNotification(ReadProgress book, int status, Bitmap bitmap) {
        // Posts the notification as ongoing and not clearable; a RuntimeException from the
        // notification manager is swallowed.
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService("notification");
        Notification notification = buildNotification(appContext, book, status, bitmap);
        if (notification != null) {
            // The user cannot swipe it away while reading aloud. A when of 0 keeps the timestamp
            // from changing its order on each update.
            notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
            notification.when = 0L;
            try {
                notificationManager.notify(R.id.novel_voice_play_notification_id, notification);
            } catch (RuntimeException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouchFling(float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean canShowBanner(Context context, ReadProgress book) {
        return false;
    }

    public final boolean completeExit(ReadProgress book, boolean bookInited) {
        // Sets the exit state and returns false, which tells showAddToShelfOnExit's caller that no
        // dialog was started.
        StatUtils.setExitState(true);
        return false;
    }

    @Override
    public void openHome(Context context) {
        // Uses the application context, not the passed one.
        openHomeRecommend(appContext);
    }

    @Override
    public void logDanmuEvent(Object event) {
        TtsStatState.getInstance().onEvent(event);
    }

    @Override
    public void bindViewDelayed(String key, View view) {
        novel.stats.NovelUtils.postToMainThreadSafe(new ViewRunnable(this, key, view));
    }

    @Override
    public boolean canDownloadBook(Context context, ReadProgress book) {
        return false;
    }

    @Override
    public boolean isBookDownloadable(ReadProgress book) {
        return ShelfManager.getInstance(appContext).isDownloadable(book);
    }

    @Override
    public void checkCommentStatus(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.hashCode() == -1396342996) {
            type.equals("banner");
        }
    }

    @Override
    public boolean isShelfBook(long gid) {
        return ShelfManager.getInstance(NovelAppHelper.getContext()).contains(gid);
    }

    @Override
    public void showRewardAdSuccessDialog(Context context) {
        AdDataInfo adDataInfo = new AdDataInfo();
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(NovelAppHelper.getContext());
        if (defaultSharedPreferences != null) {
            int freeMinutes = defaultSharedPreferences.getInt("reward_video_free_ad_time", 15);
            adDataInfo.type = "time";
            adDataInfo.value = "" + freeMinutes * 60;
        }
        Intent intent = new Intent(NovelAppHelper.getContext(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "reward_ad_success_dialog");
        intent.putExtra("is_fullscreen", true);
        intent.putExtra("reward_ad_data_info", adDataInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NovelAppHelper.getContext().startActivity(intent);
    }

    @Override
    public void setReaderNightMode(boolean nightMode) {
        updateReaderMode(nightMode, true);
    }

    @Override
    public View getBannerView(String type, String gid) {
        return BraveLiaManager.getInstance().getBannerView(type, gid);
    }

    @Override
    public View getPlaceholderView(boolean visible) {
        return new PlaceholderView(true);
    }

    public void openHomeRecommend(Context context) {
        NovelHomeActivity.start(context, "reader", NovelHomeActivity.Tab.RECOMMEND);
    }

    @Override
    public boolean hasFreeAccess(String type) {
        // The access result is read before the refresh, so this call returns the state from before
        // the refresh.
        boolean freeAccess = RewardManager.getInstance().hasFreeAccess(type);
        RewardManager.getInstance().refresh();
        return freeAccess;
    }

    @Override
    public boolean isBlockedChapter(String cid) {
        TextUtils.isEmpty(cid);
        return false;
    }

    @Override
    public void showTtsModeToast(int mode) {
        // The text is built now, and the toast is shown on the main thread.
        String text = getTtsModeText(mode);
        novel.stats.NovelUtils.postToMainThreadSafe(new ToastRunnable(this, text));
    }

    @Override
    public void onBookSwitched(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.hashCode() == -1396342996) {
            type.equals("banner");
        }
    }

    public final String getTtsModeText(int mode) {
        // Mode 0 gives the "online is better" text, mode 1 the "no network, cannot change mode"
        // text, and any other mode an empty string.
        Context context;
        int textId;
        if (mode != 0) {
            if (mode != 1) {
                return "";
            }
            context = NovelAppHelper.getContext();
            textId = R.string.novel_tts_no_net_cannot_change_mode;
        } else {
            context = NovelAppHelper.getContext();
            textId = R.string.novel_tts_change_to_online_better;
        }
        return context.getString(textId);
    }

    @Override
    public boolean onReaderTail(String url) {
        // Opens the source URL with the "readertail" tag and always reports the tail as handled.
        ReaderHelper.openSource(appContext, url, "readertail");
        return true;
    }

    @Override
    public boolean isDownloadedChapter(String gid, String cid) {
        return DownloadDataManager.isChapterDownloaded(gid, cid);
    }

    @Override
    public ReaderMenu createReaderMenu(ReadProgress book) {
        return ReaderMenuFactory.getInstance(appContext).create(book);
    }

    @Override
    public boolean isReaderReady() {
        return readerReady;
    }

    /**
     * Ad callback installed by onReaderCreate on both ad managers; it declares no behavior of its
     * own, and its constructor ignores its argument.
     */
    public static class EmptyCallback implements AdCallback {
        public EmptyCallback(ShelfRefreshRunnable unused) {}
    }
}
