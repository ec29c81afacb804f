/*
 * Binds one video ad to its detail layout and drives a single shared NovelAdHvPlayer for it.
 * setupAd stores the ad, the ids and a fresh AdDetailCallback in static fields. It then fills the
 * title, sign, cover, blur background and detail and download buttons, and wires click listeners
 * that report through that callback. startVideo, also reachable through AdBindRunnable, reuses or
 * replaces the player and reports the cover once per tag reset. On Wi-Fi only, it then resumes or
 * starts muted playback. A delayed ButtonHideTask animates the buttons, and
 * onPlaybackChanged(true) cancels it and restores their look. Because this state is static, every
 * instance and listener sees the latest setupAd.
 */
package ad.detail;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import adstat.AdDetailCallback;
import adevent.AdPlayRequest;
import adstat.AdRequest;
import download.AdDownloadMode;
import addownload.AdDownloadViewManager;
import app.novel.ad.InnerDownloadAdView;
import app.novel.AdItem;
import app.novel.tasks.Logger;
import novel.util.NovelActivityUtils;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.novel.browser2.NovelAppHelper;
import novel.ui.NovelUtils;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvBlurBgView;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.example.novelaarmerge.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdViewManager {

    /**
     * Created anew by each setupAd and read by every click listener and playback report. Each use
     * checks for null, since nothing is reported before the first setupAd.
     */
    public static AdDetailCallback callback;

    /**
     * Found in setupAd. ButtonHideTask animates them after the delay, and onPlaybackChanged(true)
     * puts back their default colors and normal theme.
     */
    public static NovelAdInnerDetailBtnView detailBtnView;
    public static NovelAdInnerDownloadBtnView downloadBtnView;

    /**
     * Its tag holds a Boolean. False means the cover show is not yet reported, and true means
     * startVideo already reported it. setupAd and onPlaybackChanged(true) set it back to false.
     */
    public static NovelAdHvCoverView coverView;

    public static AdItem currentAd;
    /**
     * One player serves all instances. startVideo creates it lazily and replaces it when a
     * different ad object arrives.
     */
    public static NovelAdHvPlayer currentPlayer;

    public static List<String> clickUrls;
    public static List<String> trackUrls;
    public static String adId;

    /** 隐藏任务 */
    public static Runnable hideTask;
    /**
     * Set by scheduleHide and cleared by onPlaybackChanged(true). A pending hide can be cancelled
     * only while both this and hideTask are set.
     */
    public static Handler handler;

    public static AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Passed to AdDetailCallback, to the cover data and to both playback request objects.
     */
    public boolean videoMode;
    public View rootView;

    public AdViewManager(boolean videoMode) {
        this.videoMode = videoMode;
    }

    /**
     * Pushes a play-state change to the current player. When playing is true, it also cancels the
     * pending button hide, re-arms the cover tag and restores the button look.
     */
    public static void onPlaybackChanged(boolean playing) {
        // 播放
        if (currentPlayer == null || !(currentPlayer.isPlaying() || currentPlayer.isPaused() || currentPlayer.isComplete())) {
            return;
        }
        currentPlayer.updatePlayState(playing);
        // 播放状态
        if (playing) {
            // 重置封面标记
            if (coverView != null) {
                coverView.setTag(false);
            }
            // 取消隐藏任务
            if (handler != null && hideTask != null) {
                handler.removeCallbacks(hideTask);
            }
            // Dropping the handler means the next scheduleHide builds a fresh Handler instead of
            // reusing this one.
            handler = null;
            if (detailBtnView != null) {
                detailBtnView.applyDefaultColors();
            }
            if (downloadBtnView != null) {
                downloadBtnView.applyNormalTheme();
            }
        }
    }

    /**
     * Schedules ButtonHideTask 3000 ms from now. It first cancels any hide still pending, so at
     * most one is queued.
     */
    public static void scheduleHide() {
        try {
            if (handler != null && hideTask != null) {
                handler.removeCallbacks(hideTask);
            }
            hideTask = new ButtonHideTask();
            // The no-argument Handler binds to the calling thread's Looper. If the calling thread
            // has none, it throws, the catch below only logs it, and no hide is scheduled.
            handler = new Handler();
            // 3秒后隐藏按钮
            handler.postDelayed(hideTask, 3000);
        } catch (Exception exe) {
            Logger.error(exe.toString());
        }
    }

    /**
     * Binds the ad to the given layout and records adId and the URL lists for later playback
     * requests. A null ad or view leaves all state untouched.
     */
    public synchronized void setupAd(AdItem ad, View view, String adId, List<String> clickUrls, List<String> trackUrls) {
        if (view == null || ad == null) {
            return;
        }
        // Listeners read this field at click time, so after a later setupAd even views wired
        // earlier report for the newer ad.
        callback = new AdDetailCallback(this.videoMode, true, ad, adId, clickUrls, trackUrls);
        AdViewManager.adId = adId;
        AdViewManager.clickUrls = clickUrls;
        AdViewManager.trackUrls = trackUrls;
        this.rootView = view;
        // currentAd is set here, so a following startVideo with the same object is not treated as
        // a changed ad. The view binding below runs only for ads with videoInfo.
        currentAd = ad;
        // 视频布局
        if (ad.videoInfo != null) {
            // 根布局点击事件
            View inner_ad_root_layout = view.findViewById(R.id.inner_ad_root_layout);
            if (inner_ad_root_layout != null) {
                inner_ad_root_layout.setOnClickListener(new RootClickListener(this));
            }
            // 大图
            NovelAdHvCoverView ad_cover_view_bitmap = (NovelAdHvCoverView) view.findViewById(R.id.cover_view_bitmap);
            coverView = (NovelAdHvCoverView) view.findViewById(R.id.cover_view);
            // The tag is reset only when the layout has cover_view.
            if (coverView != null) {
                coverView.setTag(false);
            }
            // 模糊背景
            NovelAdHvBlurBgView blurBgView = new NovelAdHvBlurBgView(NovelAppHelper.getContext(), null);

            // The blur view is never added to the layout. It only supplies the drawable that
            // becomes the background of both blur containers below.
            blurBgView.setImageUrl(ad.videoInfo.posterImage);

            RelativeLayout blurBgBitmap = view.findViewById(R.id.novel_ad_hv_blur_bg_view);
            if (blurBgBitmap != null) {
                blurBgBitmap.setBackground(blurBgView.getDrawable());
            }
            RelativeLayout blurBgView_bitmap = view.findViewById(R.id.novel_ad_hv_blur_bg_view_bitmap);
            if (blurBgView_bitmap != null) {
                blurBgView_bitmap.setBackground(blurBgView.getDrawable());
            }


            if (ad_cover_view_bitmap != null) {
                ad_cover_view_bitmap.setCoverData(this.videoMode, ad.videoInfo.posterImage);
            }
            if (coverView != null) {
                coverView.setCoverData(this.videoMode, ad.videoInfo.posterImage);
                coverView.setOnClickListener(new CoverClickListener(this));
            }
            // 内容标题
            NovelAdInnerTitleView inner_ad_title_bitmap = (NovelAdInnerTitleView) view.findViewById(R.id.inner_ad_title_bitmap);
            NovelAdInnerTitleView inner_ad_title = (NovelAdInnerTitleView) view.findViewById(R.id.inner_ad_title);
            if (inner_ad_title_bitmap != null) {
                inner_ad_title_bitmap.setTitle(ad.title);
            }
            if (inner_ad_title != null) {
                inner_ad_title.setTitle(ad.title);
                inner_ad_title.setOnClickListener(new TitleClickListener(this));
            }
            // 签牌
            NovelAdInnerSignView inner_ad_sign_bitmap = (NovelAdInnerSignView) view.findViewById(R.id.inner_ad_sign_bitmap);
            NovelAdInnerSignView inner_ad_sign = (NovelAdInnerSignView) view.findViewById(R.id.inner_ad_sign);

            if (inner_ad_sign_bitmap != null) {
                inner_ad_sign_bitmap.setName(ad.appName);
            }
            if (inner_ad_sign != null) {
                // A name click counts as a general ad click, while a sign click is reported
                // separately.
                inner_ad_sign.setName(ad.appName).setSignListener(new NovelAdInnerSignView.SignListener() {
                    @Override
                    public void onNameClick() {
                        if (callback != null) {
                            callback.onAdClick();
                        }
                    }

                    @Override
                    public void onSignClick() {
                        if (callback != null) {
                            callback.reportSignClick();
                        }
                    }
                });
            }
            // 查看详情按钮
            detailBtnView = (NovelAdInnerDetailBtnView) view.findViewById(R.id.inner_detail_btn_view);
            if (detailBtnView != null) {
                detailBtnView.setOnClickListener(new DetailBtnClickListener(this));
                NovelAdInnerDetailBtnView.Callback ad_detail_btn_callback = new NovelAdInnerDetailBtnView.Callback() {
                };
                detailBtnView.setCallback(ad_detail_btn_callback);
            }
            // 下载按钮点击
            NovelAdInnerDownloadBtnViewBitmap inner_download_btn_view_bitmap = view.findViewById(R.id.inner_download_btn_view_bitmap);
            // The download button gets its mode, helper and listeners only when the layout has it.
            // The bitmap twin shares the same helper but gets a null subtitle.
            downloadBtnView = (NovelAdInnerDownloadBtnView) view.findViewById(R.id.inner_download_btn_view);
            if (downloadBtnView != null) {
                AdItem.OperateAction operate = ad.operate;
                AdDownloadViewManager adInfo2 = new AdDownloadViewManager(ad.appInfo, adId);
                InnerDownloadAdView downloadHelper = new InnerDownloadAdView(adInfo2);

                // The download mode is built from the ad's app fields and adId, and is prepared
                // right after the button takes it.
                AdDownloadMode downloadMode = NovelUtils.buildAdInfo(ad.appName, ad.userImg, ad.apkName, ad.docId, ad.downloadUrl, adId, null);
                downloadBtnView.setDownloadMode(downloadMode);
                downloadMode.prepare();

                downloadBtnView.setNovelAdInnerDownloadHelper(downloadHelper);
                // 下载按钮回调
                NovelAdInnerDownloadBtnView.DownloadListener listener = new NovelAdInnerDownloadBtnView.DownloadListener() {
                    @Override
                    public void onSubClick() {
                        if (callback != null) {
                            // The click URL key is set first, so reportClick runs with it in
                            // place.
                            callback.setClickUrlKey("addetailurl");
                            callback.reportClick(AdScene.NOVELDETAIL, CardElement.BUTTON);
                        }
                    }

                    @Override
                    public void onCardClick() {
                        if (callback != null) {
                            callback.reportDownloadClick();
                        }
                    }
                };
                downloadBtnView.setListener(listener);

                if (inner_download_btn_view_bitmap != null) {
                    inner_download_btn_view_bitmap.setDownloadBtnSubTitle(null);
                    inner_download_btn_view_bitmap.setNovelAdInnerDownloadHelper(downloadHelper);
                }

                downloadBtnView.setCallback(new NovelAdInnerDownloadBtnView.Callback() {

                });
            }
        }
    }

    /**
     * Starts or resumes playback of ad inside its layout_player container. A missing ad, view or
     * container returns with nothing changed, and any exception is logged, not thrown.
     */
    public final void startVideo(AdItem ad, View view) {
        if (ad == null || view == null) {
            return;
        }
        try {
            // 播放器
            ViewGroup layout_player = (ViewGroup) view.findViewById(R.id.layout_player);
            if (layout_player == null) {
                return;
            }
            // Compares references, not contents, so an equal but distinct AdItem object still
            // counts as a new ad and replaces the player.
            boolean adChanged = (currentAd != ad);
            currentAd = ad;
            rootView = view;

            if (coverView != null) {
                Object obj = coverView.getTag();
                // Example: after setupAd the tag is false, so the first call sets it to true,
                // reports the cover show once and schedules the hide. Later calls see true and
                // skip. A null or non-Boolean tag never reports.
                if (obj != null && obj instanceof Boolean && ((Boolean) obj).booleanValue() == false) {
                    coverView.setTag(true);
                    if (callback != null) {
                        callback.reportCoverShow();
                    }
                    // 延时隐藏按钮
                    scheduleHide();
                }
            }
            // With no player, one is made for the ad.
            if (currentPlayer == null) {
                currentPlayer = new NovelAdHvPlayer(NovelAppHelper.getContext());
            }
            // 1. 广告发生变化
            if (adChanged) {
                // When the ad changed, a playing player gets g(true) before x() and H(); then a
                // new player is made for the new ad.
                if (currentPlayer.isPlaying()) {
                    currentPlayer.updatePlayState(true);
                }
                currentPlayer.stop();
                currentPlayer.reset();
                currentPlayer = new NovelAdHvPlayer(NovelAppHelper.getContext());
            } else {
                // 2. 依然播放
                if (currentPlayer.isPlaying()) {
                    // The same ad is already playing, so nothing more happens and the Wi-Fi branch
                    // is skipped.
                    return;
                }
            }

            // Without Wi-Fi, the player is neither attached nor started, though it may already
            // have been created or replaced above.
            boolean WifiConnected = NovelActivityUtils.isWifiConnected();
            if (WifiConnected) {
                currentPlayer.attachToContainer(layout_player);
                // A completed video stays attached but is not restarted.
                if (currentPlayer.isComplete()) {
                    return;
                }
                if (currentPlayer.isPaused()) {
                    NovelUtils.rejectAdResult(currentPlayer.getTitleProvider());
                    currentPlayer.getTitleProvider();

                    // A paused player restarts from position 0 instead of continuing where it
                    // stopped.
                    currentPlayer.seekTo(0);
                    currentPlayer.resume();
                } else {
                    // Fresh playback starts muted, with the ad's title provider and both request
                    // objects registered before start().
                    currentPlayer.setMute(true);
                    NovelUtils.rejectAdResult(currentPlayer.getTitleProvider());
                    currentPlayer.getTitleProvider();
                    currentPlayer.setTitleProvider(NovelUtils.buildDownloadAd(ad, adId));
                    AdPlayRequest adPlayRequest = new AdPlayRequest(videoMode, true, ad, adId, clickUrls, trackUrls, null);
                    currentPlayer.onPlayerStateChanged(adPlayRequest, new SignCallbackAdapter(this));
                    AdRequest adRequest = new AdRequest(videoMode, true, ad, adId, clickUrls, trackUrls);
                    currentPlayer.onPlayerEvent(adRequest);
                    currentPlayer.start();
                }
            }
        } catch (Exception exe) {
            Logger.error(exe.getMessage());
        }
    }

    /**
     * 开启视频播放
     *
     * @param ad   广告
     * @param view 广告视图
     */
    public static void startVideoFromTask(AdViewManager adViewManager, AdItem ad, View view) {
        // Static bridge that lets AdBindRunnable run startVideo on a given manager.
        adViewManager.startVideo(ad, view);
    }

    /**
     * Acts only while the current player is playing. It moves the player to its paused state, then
     * reports play stats if onStart is set and the play event if onEnd is set. Both flags may be
     * true.
     */
    public static void notifyPlayback(boolean onStart, boolean onEnd) {
        if (currentPlayer == null || !currentPlayer.isPlaying()) {
            return;
        }
        currentPlayer.onPausedState();
        if (onStart) {
            if (callback != null) {
                callback.reportPlayStats(currentPlayer);
            }
        }
        if (onEnd) {
            if (callback != null) {
                callback.reportPlayEvent(currentPlayer);
            }
        }
    }

}
