/*
 * Binds an ad item to a reader detail card and drives its inline video. bindAd creates a new stats
 * tracker and wires the cover, title, sign, detail and download views so that their clicks report
 * through whichever tracker is current. bindPlayer reads the cover's Boolean tag to report the
 * cover once and start the hide timer, then plays the video on Wi-Fi. The player, tracker, buttons
 * and hide timer are static, so every instance shares the latest binding.
 */
package ad.detail;

import adrequest.AdConfig;
import download.AdDownloadMode;
import addownload.AdDownloadViewManager;
import report.AdReportHelper;
import adstat.AdDetailCallback;
import adevent.AdPlayRequest;
import adstat.AdRequest;
import novel.ui.NovelUtils;
import app.novel.browser2.NovelAppHelper;
import app.novel.ad.InnerDownloadAdView;
import app.novel.tasks.Logger;
import app.novel.AdItem;
import novel.util.NovelActivityUtils;
import app.ad.track.AdScene;
import app.ad.track.CardElement;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDownloadBtnViewBitmap;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;
import com.baidu.searchbox.novel.ad.video.hv.widget.NovelAdHvCoverView;
import com.example.novelaarmerge.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdDetailController {

  /**
   * Holds the view last bound by bindAd or bindPlayer; onDetailVisible acts only when it is handed
   * this same object.
   */
  public View adView;//绑定之前的adView
  public boolean muted;

  public AdDetailController(boolean muted) {
    this.muted = muted;
  }

  /**
   * scheduleHide and handlePlayEnd cancel through this static pair, so all instances share one
   * pending hide.
   */
  public static Handler hideHandler;
  public static Runnable hideRunnable;
  /**
   * Replaced on each successful bindAd. The listeners created here read it at click time, so
   * clicks on older views report to the newest tracker.
   */
  public static AdDetailCallback statsTracker;
  public static AdItem adModel;
  public static AdConfig adConfig;
  public static NovelAdHvPlayer videoPlayer;
  /**
   * Its tag holds a Boolean: false means the cover show has not been reported for this binding,
   * and true means it has.
   */
  public static NovelAdHvCoverView coverView;
  public static NovelAdInnerDownloadBtnView downloadBtn;
  public static NovelAdInnerDetailBtnView detailBtn;
  /**
   * Whether the ad card is frozen (read by the reader as "freezeState"); set to false here and
   * never changed by the code in this class.
   */
  public static AtomicBoolean frozen = new AtomicBoolean(false);
  public static String sourceId;

  public static View getAdView(AdDetailController adDetailController) {
    return adDetailController.adView;
  }


  public static void rebindPlayer(AdDetailController adDetailController, AdItem adModel, View adView) {
    adDetailController.bindPlayer(adModel, adView);
  }

  /**
   * 绑定广告数据到视图，并设置各子控件的点击与回调
   */
  public synchronized void bindAd(AdItem ad, View newAdView, String sid, AdConfig config) {
    // With a missing view or item nothing is changed, not even the tracker or the source id.
    if (newAdView == null || ad == null) {
      return;
    }

    statsTracker = new AdDetailCallback(muted, false, ad, sid, null, null);
    sourceId = sid;
    adConfig = config;

    adView = newAdView;
    adModel = ad;

    final AdItem adModel = ad;
    // Only items with video info get their child views filled and wired; other items just update
    // the shared fields above.
    if (adModel.videoInfo != null) {
      View rootLayout = adView.findViewById(R.id.inner_ad_root_layout);

      if (rootLayout != null) {
        rootLayout.setOnClickListener(new AltRootClickListener(this));
      }

      // Most elements come in a bitmap copy and an interactive copy: the bitmap copy only receives
      // data, and the other also gets a listener.
      NovelAdHvCoverView mCoverImageViewBitmap = (NovelAdHvCoverView) adView.findViewById(R.id.cover_view_bitmap);
      NovelAdHvCoverView mCoverImageView = (NovelAdHvCoverView) adView.findViewById(R.id.cover_view);

      coverView = mCoverImageView;
      if (coverView != null) {
        // Setting the tag to false marks the cover as not yet reported, so the next bindPlayer
        // reports it and schedules the hide.
        coverView.setTag(false);
      }

      if (mCoverImageViewBitmap != null) {
        mCoverImageViewBitmap.setCoverData(muted, adModel.videoInfo.posterImage);
      }

      if (coverView != null) {
        coverView.setCoverData(muted, adModel.videoInfo.posterImage);
        coverView.setOnClickListener(new AltCoverClickListener(this));
      }

      NovelAdInnerTitleView mTitleViewBitmap = (NovelAdInnerTitleView) adView.findViewById(R.id.inner_ad_title_bitmap);
      NovelAdInnerTitleView mTitleView = (NovelAdInnerTitleView) adView.findViewById(R.id.inner_ad_title);

      if (mTitleViewBitmap != null) {
        mTitleViewBitmap.setTitle(adModel.title);
      }

      if (mTitleView != null) {
        mTitleView.setTitle(adModel.title);
        mTitleView.setOnClickListener(new AltTitleClickListener(this));
      }

      NovelAdInnerSignView mSignViewBitmap = (NovelAdInnerSignView) adView.findViewById(R.id.inner_ad_sign_bitmap);
      NovelAdInnerSignView mSignView = (NovelAdInnerSignView) adView.findViewById(R.id.inner_ad_sign);

      if (mSignViewBitmap != null) {
        mSignViewBitmap.setName(adModel.appName);
      }

      if (mSignView != null) {
        mSignView.setName(adModel.appName).setSignListener(new NovelAdInnerSignView.SignListener() {
          @Override
          public void onSignClick() {
            if (statsTracker != null) {
              statsTracker.reportSignClick();
            }
          }

          @Override
          public void onNameClick() {
            if (statsTracker != null) {
              statsTracker.onAdClick();
            }
          }
        });
      }

      NovelAdInnerDetailBtnView mDetailBtnView = (NovelAdInnerDetailBtnView) adView.findViewById(R.id.inner_detail_btn_view);

      // Kept in a static field, like downloadBtn below, so that handlePlayEnd can restyle both
      // buttons.
      detailBtn = mDetailBtnView;

      if (detailBtn != null) {
        detailBtn.setOnClickListener(new DetailClickListener(this));
        detailBtn.setCallback(new NovelAdInnerDetailBtnView.Callback() {
        });
      }

      NovelAdInnerDownloadBtnViewBitmap mDownloadBtnViewBitmap = (NovelAdInnerDownloadBtnViewBitmap)
          adView.findViewById(R.id.inner_download_btn_view_bitmap);
      NovelAdInnerDownloadBtnView mDownloadBtnView = (NovelAdInnerDownloadBtnView) adView.findViewById(R.id.inner_download_btn_view);

      downloadBtn = mDownloadBtnView;
      if (downloadBtn != null) {

        final AdItem.OperateAction operate = adModel.operate;
        AdDownloadViewManager adInfo = new AdDownloadViewManager(adModel.appInfo, sid);
        final InnerDownloadAdView downloadAd = new InnerDownloadAdView(adInfo);
        final AdDownloadMode downloadAdInfo = NovelUtils.buildAdInfo(adModel.appName, adModel.userImg,
            adModel.apkName, adModel.docId, adModel.downloadUrl, sid, null);
        downloadBtn.setDownloadMode(downloadAdInfo);
        downloadBtn.setNovelAdInnerDownloadHelper(downloadAd);
        downloadAdInfo.prepare();
        downloadBtn.setListener(new NovelAdInnerDownloadBtnView.DownloadListener() {

          @Override
          public void onSubClick() {
            // Reading the field once keeps the null check and both calls on one tracker, even if
            // bindAd swaps it in the meantime.
            AdDetailCallback callback = statsTracker;
            if (null != callback) {
              callback.setClickUrlKey("addetailurl");
              callback.reportClick(AdScene.NOVELDETAIL, CardElement.BUTTON);
            }
          }

          @Override
          public void onCardClick() {
            if (statsTracker != null) {
              statsTracker.reportDownloadClick();
            }
          }
        });

        if (mDownloadBtnViewBitmap != null) {
          mDownloadBtnViewBitmap.setDownloadBtnSubTitle(null);
          mDownloadBtnViewBitmap.setNovelAdInnerDownloadHelper(downloadAd);
        }

        downloadBtn.setCallback(new NovelAdInnerDownloadBtnView.Callback() {
        });
      }

    }

  }

  /**
   * A null view, or any view other than the bound one, is ignored; otherwise the restart runnable
   * is posted to the main thread.
   */
  public void onDetailVisible(final AdItem ad, final View newAdView) {
    if (newAdView != null && newAdView == adView) {
      novel.stats.NovelUtils.postToMainThreadSafe(new AltAdRestartRunnable(this, ad));
    }
  }


  /**
   * Removes any earlier runnable before posting, which keeps at most one pending hide. new
   * Handler() needs a Looper on the calling thread; the exception thrown when there is none is
   * only logged.
   */
  public static void scheduleHide() {
    try {
      if (hideHandler != null && hideRunnable != null) {
        hideHandler.removeCallbacks(hideRunnable);
      }
      hideRunnable = new AltButtonHideTask();
      hideHandler = new Handler();
      // With no config, or with the option disabled, the delay is 3 * 1000 = 3000 ms; with
      // hideDelayEnabled true and hideDelayMillis 5000 it is 5000 ms.
      int delay = adConfig != null && adConfig.hideDelayEnabled ? adConfig.hideDelayMillis : 3 * 1000;
      hideHandler.postDelayed(hideRunnable, delay);
    } catch (Exception e) {
      Logger.logError(e.toString());
    }
  }

  /**
   * Reports at most once per tracker and sets stayReported even when reporting is disabled. With
   * no start time recorded the duration is near 0; with stayStartTime 1000 and a clock of 4500 it
   * is 3500 ms.
   */
  public static void reportStay(CardElement element) {
    if (statsTracker != null && !statsTracker.stayReported) {
      statsTracker.stayReported = true;
      if (statsTracker.stayStartTime == 0) {
        statsTracker.stayStartTime = System.currentTimeMillis();
      }
      if (statsTracker.reportEnabled) {
        AdReportHelper.reportDuration(AdScene.NOVELDETAIL, element,
            statsTracker.extInfo, System.currentTimeMillis() - statsTracker.stayStartTime);
      }
    }
  }

  /**
   * 播放页面不可见的时候，暂停视频播放
   *
   * @param needStats  需要统计数据
   * @param needReport 需要上报
   */
  public static void onPageLeave(final boolean needStats, final boolean needReport) {
    // Acts only while the video is playing: it pauses, then sends stats and the play event
    // independently, each only if requested and a tracker exists.
    if (videoPlayer != null &&
        (videoPlayer.isPlaying())) {
      videoPlayer.onPausedState();
      if (needStats && statsTracker != null) {
        statsTracker.reportPlayStats(videoPlayer);
      }
      if (needReport && statsTracker != null) {
        statsTracker.reportPlayEvent(videoPlayer);
      }
    }
  }


  /**
   * Passes the end flag whenever the player is playing, paused or complete. On an end it resets
   * the cover tag so the next bindPlayer reports the cover again, cancels the pending hide,
   * restores both buttons and reports the title stay.
   */
  public static void handlePlayEnd(boolean isPlayEnd) {
    if (videoPlayer != null && (videoPlayer.isPlaying() || videoPlayer.isPaused()
        || videoPlayer.isComplete())) {
      videoPlayer.updatePlayState(isPlayEnd);
      if (isPlayEnd) {
        if (coverView != null) {
          coverView.setTag(false);
        }
        Handler h = hideHandler;
        Runnable r = hideRunnable;
        if (h != null && r != null) {
          h.removeCallbacks(r);
        }
        hideHandler = null;
        if (detailBtn != null) {
          detailBtn.applyDefaultColors();
        }
        if (downloadBtn != null) {
          downloadBtn.applyNormalTheme();
        }
        reportStay(CardElement.TITLE);
      }
    }
  }


  /**
   * 处理播放
   */
  public final void bindPlayer(AdItem ad, View newAdView) {
    // Both arguments and a layout_player container are required; without them the method returns
    // before any shared field changes.
    if (ad == null || newAdView == null) {
      return;
    }
    try {
      ViewGroup playerContainer = (ViewGroup) newAdView.findViewById(R.id.layout_player);
      if (playerContainer == null) {
        return;
      }
      // Identity is checked before adModel is overwritten, so an equal but distinct item still
      // counts as a different ad.
      boolean differentAd = adModel != ad;
      adModel = ad;
      adView = newAdView;
      if (coverView != null) {
        Object tag = coverView.getTag();
        if (tag != null && tag instanceof Boolean) {
          boolean isShow = (Boolean) tag;
          if (!isShow) {
            coverView.setTag(true);
            if (statsTracker != null) {
              statsTracker.reportCoverShow();
            }
            scheduleHide();
          }
        }
      }
      if (videoPlayer == null) {
        NovelAppHelper.getContext();
        // 此处抛出空指针异常，由外层 catch 捕获
        throw null;
      }
      // For a different ad the player first reports the end if it was playing, then stops and
      // resets; this call then ends through the catch block without starting playback.
      if (differentAd) {
        if (videoPlayer.isPlaying()) {
          videoPlayer.updatePlayState(true);
        }
        videoPlayer.stop();
        videoPlayer.reset();
        NovelAppHelper.getContext();
        // 此处抛出空指针异常，由外层 catch 捕获
        throw null;
      } else {
        // The same ad that is already playing is left alone, and without Wi-Fi the player is
        // neither attached nor started.
        if (videoPlayer.isPlaying()) {
          return;
        }
        boolean wifiConnected = NovelActivityUtils.isWifiConnected();
        if (wifiConnected) {
          //WIFI环境下自动播放
          videoPlayer.attachToContainer(playerContainer);
          // On Wi-Fi a completed video stays as it is and a paused one restarts from 0. Otherwise
          // it starts muted, with a new title provider and requests built from muted, sourceId and
          // adConfig.
          if (videoPlayer.isComplete()) {
            //已经播放完成了
            return;
          } else if (videoPlayer.isPaused()) {
            NovelUtils.rejectAdResult(videoPlayer.getTitleProvider());
            videoPlayer.getTitleProvider();
            videoPlayer.seekTo(0);
            videoPlayer.resume();
          } else {
            videoPlayer.setMute(true);
            NovelUtils.rejectAdResult(videoPlayer.getTitleProvider());
            videoPlayer.getTitleProvider();
            videoPlayer.setTitleProvider(NovelUtils.buildDownloadAd(ad, sourceId));
            videoPlayer.onPlayerStateChanged(new AdPlayRequest(muted,
                false, ad, sourceId, null, null, adConfig),
                new PlayerCallback(this));
            videoPlayer.onPlayerEvent(new AdRequest(muted,
                false, ad, sourceId, null, null));
            videoPlayer.start();
          }
        }
      }
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
  }

}
