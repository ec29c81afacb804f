/*
 * Drives one shared ad video player and its surrounding views for a novel page. startAdPlayback
 * records the ad, id and statistics object, fills the cover, bottom banner and download info, and
 * updates the player's video info; bindAdView then attaches the player to the view's layout_player
 * container and either autoplays on Wi-Fi or only prepares. Ad, id, statistics, cover and player
 * are static, so every instance and the click listener see the last bound ad. The cover's Boolean
 * tag carries a "reset needed" flag: false is set by setup or a stop, and the next bind consumes
 * it. refreshAdView posts a rebind to the main thread when the same root view is refreshed.
 */
package novel.ad.video;

import app.novel.AdItem;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvCoverView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvDownloadAppInfoView;
import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.baidu.searchbox.novel.ad.video.vv.widget.small.NovelAdVvBottomViewSmall;
import com.example.novelaarmerge.R;

import report.AdReportHelper;
import adrequest.AdConfig;
import novel.ui.NovelUtils;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import download.AdDownloadMode;
import addownload.AdDownloadViewManager;
import adlistener.AdActionListener;
import pd.AdVideoEventListener;
import pd.AdVideoStateListener;
import novel.util.NovelActivityUtils;
import download.AdDownloadInfo;

/**
 * 负责管理广告视频播放器的状态
 */
public class NovelAdVideoManager {
    /**
     * Last bound ad; bindAdView compares it by reference to decide whether the shared player must
     * be torn down.
     */
    public static AdItem currentAd;
    /**
     * The sid from startAdPlayback, reused by bindAdView for the player's video info and
     * listeners.
     */
    public static String currentAdId;
    /**
     * 广告视频统计信息
     */
    public static pd.AdVideoStatListener adStatistics;
    /**
     * 广告视频封面视图
     */
    public static NovelAdVvCoverView coverView;
    /**
     * 播放器实例
     */
    public static NovelAdVvPlayer player;
    /**
     * View last passed to startAdPlayback or bindAdView; refreshAdView only rebinds when its
     * target is this same view.
     */
    public View rootView;
    /**
     * Ad callback handed to AdVideoStateListener whenever bindAdView installs listeners.
     */
    public AdConfig callback;
    /**
     * Passed to the statistics object, covers and every listener this class creates.
     */
    public boolean inReader;

    public NovelAdVideoManager(boolean inReader) {
        this.inReader = inReader;
    }

    /**
     * 停止播放广告视频
     */
    public static void stopAdPlayback(boolean stopPlay) {
        // An idle player is left alone: nothing is stopped and no end is reported.
        if (player != null && (player.isPlaying() || player.isPaused() || player.isPrepared())) {
            player.stop(stopPlay);
            // With stopPlay the cover tag becomes false, so the next bindAdView resets the play
            // state, and the duration is reported under the TITLE element.
            if(stopPlay) {
                if(coverView != null) {
                    coverView.setTag(false);
                }

                reportPlayEnd(CardElement.TITLE);
            }
        }
    }

    /**
     * 上报播放结束
     * @param close
     */
    public static void reportPlayEnd(CardElement close) {
        pd.AdVideoStatListener tempInfo = NovelAdVideoManager.adStatistics;
        // endReported lets this run at most once per statistics object; startAdPlayback installs a
        // new object for each ad.
        if (tempInfo != null && !tempInfo.endReported) {
            tempInfo.endReported = true;
            // A zero start time means playback never began; setting it to now makes the duration 0
            // instead of the full current time in milliseconds (for example 0 rather than about
            // 1.7e12).
            if (tempInfo.startTime == 0) {
                tempInfo.startTime = System.currentTimeMillis();
            }

            // reportEnabled gates only the upload; endReported is set either way, so a disabled
            // report is not retried.
            if (tempInfo.reportEnabled) {
                AdReportHelper.reportPlayDuration(AdScene.NOVELDETAIL,close, tempInfo.extInfo, System.currentTimeMillis() - tempInfo.startTime);
            }
        }
    }

    /**
     * 暂停广告视频并通知统计
     */
    public static void onPlayerStateChanged(boolean playEnd, boolean pause) {
        // Only a playing player is paused; the two flags then notify the statistics object
        // independently, so one call can send both end and pause.
        if (player != null && player.isPlaying()) {
            player.pause();
            if (playEnd && adStatistics != null) {
                adStatistics.onPlayEnd(player);
            }

            if (pause && adStatistics != null) {
                adStatistics.onPause(player);
            }
        }
    }

    /**
     * 绑定广告数据，设置封面和底部浮层
     */
    public synchronized void startAdPlayback(AdItem ad, View view, String sid, AdConfig callback) {
        // Null input returns before any static state changes.
        if (view == null || ad == null) {
            return;
        }

        // AdClickListener and reportPlayEnd read this static object, so from here on they act for
        // this ad.
        adStatistics = new pd.AdVideoStatListener(inReader,ad, sid);

        currentAdId = sid;
        NovelAdVideoManager.currentAd = ad;

        // 更新广告回调的缓存
        this.callback = callback;
        rootView = view;
        // Without video info, the statistics, id, callback and root view are still updated, but no
        // cover, banner or player setup happens.
        if (ad.videoInfo == null) {
            return;
        }

        // 更新封面图
        NovelAdVvCoverView coverViewBitmap = view.findViewById(R.id.cover_view_bitmap);
        // Looked up in the root view; a layout without this view leaves it null.
        coverView = rootView.findViewById(R.id.cover_view);
        // False marks the cover as needing a reset; bindAdView flips it to true and resets the
        // play state.
        if (coverView != null) {
            coverView.setTag(false);
        }

        if (coverViewBitmap != null) {
            coverViewBitmap.setCover(inReader,ad.videoInfo.posterImage);
        }

        if (coverView != null) {
            coverView.setCover(inReader,currentAd.videoInfo.posterImage);
            // The listener reads the static statistics object, so a click opens whichever ad was
            // bound most recently.
            coverView.setOnClickListener(new AdClickListener(this));
        }

        //设置底部浮层信息
        bindDownloadInfo(rootView, ad, sid);

        // The banner may be the small or the large variant, and both get the same fields; only the
        // "largeVideoDownloadVertical" style adds download info, otherwise null is passed.
        View bottomView = rootView.findViewById(R.id.mask_bottom_view_bitmap);
        if (bottomView != null) {
            AdDownloadMode downloadInfo = null;
            if (bottomView instanceof NovelAdVvBottomViewSmall) {
                if ("largeVideoDownloadVertical".equals(ad.style)) {
                    AdDownloadInfo info = new AdDownloadInfo();
                    info.appName = ad.appName;
                    info.userImg = ad.userImg;
                    info.apkName = ad.apkName;
                    info.docId = ad.docId;
                    info.downloadUrl = ad.downloadUrl;
                    info.sid = sid;
                    downloadInfo = new AdDownloadMode(info);
                }
                ((NovelAdVvBottomViewSmall) bottomView).bind(true, ad.videoInfo.bannerIcon, ad.videoInfo.bannerBrandName, ad.videoInfo.bannerTitle, downloadInfo, null, null, null, null);
            } else if (bottomView instanceof NovelAdVvBottomViewLarge) {
                if ("largeVideoDownloadVertical".equals(ad.style)) {
                    AdDownloadInfo info = new AdDownloadInfo();
                    info.appName = ad.appName;
                    info.userImg = ad.userImg;
                    info.apkName = ad.apkName;
                    info.docId = ad.docId;
                    info.downloadUrl = ad.downloadUrl;
                    info.sid = sid;
                    downloadInfo = new AdDownloadMode(info);
                }
                ((NovelAdVvBottomViewLarge) bottomView).bind(true, ad.videoInfo.bannerIcon, ad.videoInfo.bannerBrandName, ad.videoInfo.bannerTitle, downloadInfo, null, null, null, null);
            }
        }

        // Video info is updated only on an existing player; this method never creates one.
        if (player != null) {
            player.setVideoInfo(NovelUtils.buildDownloadAdVertical(ad, sid));
        }
    }

    /**
     * 绑定视频广告信息，然后播放视频
     *
     * @param ad
     * @param target
     */
    public final void bindAdView(final AdItem ad, View target) {
        if (ad == null || target == null) {
            return;
        }

        try {
            ViewGroup layerPlayer = target.findViewById(R.id.layout_player);
            // A target without the player container leaves currentAd and rootView unchanged.
            if (layerPlayer == null) {
                return;
            }

            // Compared by reference before currentAd is overwritten, so a different AdItem object
            // counts as a new ad even with equal content.
            boolean needRebind = currentAd != ad;
            currentAd = ad;
            rootView = target;

            // 如果播放结束，重置封面
            Object tag = null;
            // A false tag is consumed once: it becomes true and the play state is reset, so later
            // binds for the same setup skip this.
            if (coverView != null) {
                tag = coverView.getTag();
                if (tag != null && tag instanceof Boolean && !((Boolean) tag)) {
                    coverView.setTag(true);
                    if (adStatistics != null) {
                        adStatistics.resetPlayState();
                    }
                }
            }

            if (player == null) {
                NovelAppHelper.getContext();
                throw new NullPointerException();
            }

            // For a new ad the shared player is stopped if playing, detached and reset, and
            // binding goes no further on this call.
            if (needRebind) {
                if (player.isPlaying()) {
                    player.stop(true);
                }
                player.detach();
                player.reset();
                NovelAppHelper.getContext();
                throw new NullPointerException();
            }

            boolean isPlaying = player.isPlaying();
            // A player that is already playing keeps running and is not reattached.
            if (isPlaying) {
                return;
            }

            player.attachToParent(layerPlayer);

            // On Wi-Fi the video autoplays; otherwise it is only prepared and waits to be started.
            if (NovelActivityUtils.isWifiConnected()) {
                // wifi自动播放
                if (!player.isPrepared()) {
                    // A paused player is rewound to 0 and resumed without new listeners; an
                    // unprepared, unpaused player is muted, given fresh video info and listeners,
                    // then started. A prepared player is left as is.
                    if (player.isPaused()) {
                        NovelUtils.rejectAdResult(player.getSession());
                        // 重置信息
                        player.getSession();
                        player.seekTo(0);
                        player.resume();
                    } else {
                        player.setMuted(true);
                        // 重置信息
                        NovelUtils.rejectAdResult(player.getSession());
                        player.getSession();
                        player.setVideoInfo(NovelUtils.buildDownloadAdVertical(ad, currentAdId));
                        player.setListeners(new AdVideoStateListener(inReader, ad, currentAdId, callback), new AdActionListener(inReader,ad, currentAdId), new AdPlayStartCallback(this));
                        player.setEventListener(new AdVideoEventListener(inReader,ad, currentAdId));
                        player.start();
                    }
                }
            } else {
                // 4g加载播放器
                if (!player.isPrepared() && !player.isPaused()) {
                    // Listeners are installed only for a player that is neither prepared nor
                    // paused, but prepare() runs in every non-Wi-Fi case.
                    player.setListeners(new AdVideoStateListener(inReader, ad, currentAdId, callback), new AdActionListener(inReader, ad, currentAdId), new AdPlayEndCallback(this));
                }
                player.prepare();
            }
        } catch (Exception e) {
            // Any exception during binding is logged with its message and swallowed, so callers
            // never see a failure.
            Logger.error(e.getMessage());
        }
    }

    public final void bindDownloadInfo(View rootView, AdItem adItem, String sid) {
        if (adItem == null) {
            return;
        }

        // Built from the ad's extra data and sid; it decides whether this is a download ad, and
        // both containers share this one instance.
        AdDownloadViewManager adInfo = new AdDownloadViewManager(adItem.extra, sid);

        // 下载类广告才动态展示下载信息
        if (adInfo.isDownloadAd()) {
            View downloadLayout = rootView.findViewById(R.id.ad_view_container);
            View downloadLayoutInBitmap = rootView.findViewById(R.id.ad_view_container_bitmap);
            // The regular and bitmap containers are each filled if present; rootView must not be
            // null once the ad is a download ad.
            if (downloadLayout != null) {
                View downloadViewInBitmap = downloadLayout.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
                if (downloadViewInBitmap != null) {
                    ((NovelAdVvDownloadAppInfoView) downloadViewInBitmap).setNovelAdDownloadViewManager(adInfo);
                }
            }
            if (downloadLayoutInBitmap != null) {
                View downloadViewInBitmap = downloadLayoutInBitmap.findViewById(R.id.novel_view_ad_inner_vv_download_app_info);
                if (downloadViewInBitmap != null) {
                    ((NovelAdVvDownloadAppInfoView) downloadViewInBitmap).setNovelAdDownloadViewManager(adInfo);
                }
            }
        }
    }

    /**
     * A refresh of any other view is ignored; the posted task runs on the main thread and reads
     * rootView again at that time.
     */
    public void refreshAdView(AdItem ad, View target) {
        if (target == null) {
            return;
        }

        View rootView = this.rootView;
        if (target == rootView) {
            novel.stats.NovelUtils.postToMainThreadSafe(new AdRebindRunnable(this, ad));
        }
    }
}
