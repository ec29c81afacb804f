/*
 * Hosts a rewarded video ad in a full-screen layout: the video plays in a container, with a bottom
 * card for the advertised app, a close-confirmation dialog and an error page. setNovelAdDataInfo
 * stores the ad data and then runs bindAd (player start, cover image, show report) and bindAdViews
 * (card texts, ratings, click targets), so the adData field must be set before either runs.
 * onShown resumes playback and sends the exposure reports once per view. onExit either asks for
 * confirmation through the dialog or, once confirmed, releases the player, grants a reward that
 * depends on adType, and finishes the hosting Activity. The adType codes 1000 to 7000 select the
 * report parameters, the dialog text and the reward.
 */
package com.baidu.searchbox.discovery.novel.video.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import novel.ad.ui.AdVideoDismissClickListener;
import novel.ad.ui.AdVideoHotAreaClickListener;
import novel.ad.ui.AdVideoHotAreaFourthClickListener;
import novel.ad.ui.AdVideoHotAreaSecondClickListener;
import novel.ad.ui.AdVideoHotAreaThirdClickListener;
import novel.ad.ui.AdVideoIconClickListener;
import novel.ad.ui.AdVideoPlayClickListener;
import novel.ad.ui.AdVideoStubListener;
import novel.ad.ui.AdVideoUsernameClickListener;
import ad.model.AdContainer;
import ad.model.AdVideoParams;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.novel.business.common.tts.base.base.LegalTtsRewardInfo;
import novel.novel.business.common.tts.base.base.MultiRewardInfo;
import app.ad.track.TrackEvent;
import app.novel.ui.type.NovelViewType;
import eventbus.EventBusHolder;
import app.imageloader.BitmapLoader;
import app.novel.tasks.Logger;
import defaults.TitleProvider;
import app.novel.video.NovelAdVideoPlayer;
import prefs.PrefsHelper;
import adstat.NovelAdStat;
import app.novel.reader.AdStats;
import app.novel.reader.NovelPrefs;
import account.NovelUtils;
import ttsreward.TtsRewardParser;
import ttsreward.VoiceRoleParser;

/**
 * The surrounding Activity is expected to forward its lifecycle and back presses to onShown,
 * pause, resume and onExit.
 */
public class NovelAdVideoView extends RelativeLayout {
   /**
    * Null before init and again after onExit's confirmed path or release; every method that uses
    * the player checks for null first.
    */
   public NovelAdVideoPlayer player;
   /**
    * Set only through setCallback, which also passes the same string to the player as its video
    * URL; it is carried in the AdRewardEvent on both the reward and the quit path.
    */
   public String callback;
   public AdVideoParams adData;
   /**
    * When false, onExit returns at once and the back press neither closes the view nor shows the
    * dialog.
    */
   public boolean remainTimeViewState;
   public FrameLayout videoContainer;
   public NovelNetworkErrorView errorView;
   public Context context;
   /**
    * Also used as the player title and, for adType 3000, as the source value in the click reports.
    */
   public String ubcValue;
   public NovelContainerImageView bgImage;
   /**
    * Looked up by bindAdViews, so it stays null until ad data has been bound; onShown only sends
    * the banner show report while it is visible.
    */
   public ConstraintLayout bottomDialogView;
   public NovelDownloadButton downloadButton;
   public Dialog closeDialog;
   public String exitDialogTitle; // 退出弹窗提示文案
   /**
    * Keeps the exposure reports in onShown to one set per view instance, even though onShown can
    * run many times.
    */
   public boolean exposureReported;
   /**
    * Selects what onExit does: while false a back press only opens the close dialog; once true it
    * tears the ad down and grants the reward.
    */
   public boolean closeConfirmed = false;

   public NovelAdVideoView(Context context) {
      super(context);
      init(context);
   }

   public NovelAdVideoView(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public NovelAdVideoView(Context context, AttributeSet attrs,
         int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      init(context);
   }

   /**
    * The context is cast to Activity for the player, so any constructor given a non-Activity
    * context throws ClassCastException here. The error view starts hidden until showErrorView, and
    * the exit text starts from a string resource that setNovelAdExitDialogTitle can replace.
    */
   public final void init(Context context) {
      this.context = context;
      RelativeLayout.inflate(context, R.layout.novel_ad_video_layout, this);
      player = new NovelAdVideoPlayer((Activity) this.context);
      bgImage = findViewById(R.id.video_bg);
      videoContainer = findViewById(R.id.video_container);
      errorView = findViewById(R.id.no_data_error_view);
      errorView.setVisibility(GONE);
      exitDialogTitle = this.context.getResources().getString(R.string.novel_no_ad_encourage_video_close_tips);
      exposureReported = false;
   }

   /**
    * The guard reads the adData field, not the parameter, which is why setNovelAdDataInfo assigns
    * the field first. A missing cover URL just leaves the background empty, and a bad one only
    * prints a stack trace.
    */
   public final void bindAd(AdVideoParams adData) {
      if (this.adData == null || player == null) {
         return;
      }
      if (videoContainer != null) {
         videoContainer.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_transparent_mask));
         // The translucent mask colour is set on the container before the player draws into it.
         player.attachToContainer(videoContainer);
      }
      novel.ui.NovelUtils.reportLegacyAdClick(this.context, TrackEvent.SHOW, AdScene.NAVIDEO, adData.adId);
      player.setPlayerListener(new AdVideoStubListener(this));
      String bgUrl = this.adData.coverUrl;
      if (!TextUtils.isEmpty(bgUrl)) {
         NovelContainerImageView imageView = bgImage;
         try {
            Uri imageUri = Uri.parse(bgUrl);
            // The cover is decoded at a small fixed size of 5 by 5 and used only as a backdrop.
            BitmapLoader.getInstance().loadImageSized(imageView, imageUri, 5, 5);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      AdContainer.VideoInfo containerConfig = this.adData.video;
      if (containerConfig == null || player == null) {
         return;
      }
      // Direction 2 is the value getOrientation reports as vertical; it switches the player to
      // screen mode 1 before start.
      if (containerConfig.direction == 2) {
         player.setScreenMode(1);
      }
      TitleProvider provider = NovelAdStat.buildAdFromItem(this.adData.video);
      // The player starts only when a title provider can be built from the video info; without one
      // no playback begins and no start report is sent.
      if (provider != null) {
         player.setTitleProvider(provider);
         player.start();
         if (this.adData != null
               && this.adData.video != null) {
            AdScene scene = AdScene.NAVIDEO;
            TrackEvent action = TrackEvent.VIDEO_START;
            String.valueOf(0);
         }
         reportEndUrls();
      }
   }

   public static Context getViewContext(NovelAdVideoView view) {
      return view.context;
   }

   public static Dialog getCloseDialog(NovelAdVideoView view) {
      return view.closeDialog;
   }

   public static String getCallback(NovelAdVideoView view) {
      return view.callback;
   }

   public static AdVideoParams getAdData(NovelAdVideoView view) {
      return view.adData;
   }

   public static NovelAdVideoPlayer getPlayer(NovelAdVideoView view) {
      return view.player;
   }

   public static String getUbcValue(NovelAdVideoView view) {
      return view.ubcValue;
   }

   /**
    * Picks a unit by range and keeps one decimal: 520 gives symbol + "520" + num, 2500 gives
    * symbol + "2.5" + the K suffix, 45000 gives symbol + "4.5" + the W suffix. From 100000 up, and
    * for zero or negative input, it returns the fixed 10W string without the symbol; bindAdViews
    * only calls it with counts above zero.
    */
   public String formatCommentCount(int i) {
      if (i > 0 && i <= 999) {
         return getResources().getString(R.string.novel_ad_comment_symbol) + i
               + getResources().getString(R.string.novel_ad_comment_num);
      } else if (i >= 1000 && i <= 9999) {
         // This format uses the default locale, unlike the rating format in bindAdViews.
         DecimalFormat df = new DecimalFormat("0.0");
         return getResources().getString(R.string.novel_ad_comment_symbol) + df.format(i / 1000.0f)
               + getResources().getString(R.string.novel_ad_comment_num_K);
      } else if (i >= 10000 && i <= 99999) {
         DecimalFormat df = new DecimalFormat("0.0");
         return getResources().getString(R.string.novel_ad_comment_symbol) + df.format(i / 10000.0f)
               + getResources().getString(R.string.novel_ad_comment_num_W);
      } else {
         return getResources().getString(R.string.novel_ad_comment_num_10W);
      }
   }

   /**
    * Needs the adData field to be set and the inflated layout to contain the card views. It
    * colours the card, fills in icon, title, rating and comment count, and wires the download
    * button and the hot areas.
    */
   public final void bindAdViews() {
      if (this.adData == null) {
         return;
      }
      bottomDialogView = findViewById(R.id.ad_bottom_dialog_view);
      NovelContainerImageView ic = findViewById(R.id.ad_icon);
      TextView title = findViewById(R.id.ad_title);
      TextView rating = findViewById(R.id.ad_rating);
      TextView commentNum = findViewById(R.id.ad_comment_num);
      NovelRatingStarView ratingStar = findViewById(R.id.ad_rating_star);
      downloadButton = findViewById(R.id.ad_go_download);

      downloadButton
            .setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_FFFFFF_progress));
      title.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_000000_bookname));
      rating.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_969696));
      ratingStar.setStarColorDrawable(context.getResources().getDrawable(R.drawable.novel_video_rate_star_color));
      ratingStar.setStarGrayDrawable(context.getResources().getDrawable(R.drawable.novel_video_rate_star_gray));
      commentNum
            .setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_969696));
      bottomDialogView.setBackground(context.getResources().getDrawable(R.drawable.novel_private_ad_download_view));

      String avatarUrl = this.adData.iconUrl;
      if (!TextUtils.isEmpty(avatarUrl)) {
         ic.setImageURI(avatarUrl);
      }

      float ratingCount = this.adData.rating;
      // Only ratings in (0, 5] are shown. INVISIBLE rather than GONE keeps their layout space, so
      // the card does not shift when there is no rating.
      if (ratingCount > 0f && ratingCount <= 5f) {
         rating.setVisibility(VISIBLE);
         ratingStar.setVisibility(VISIBLE);
         // Locale.US pins the decimal point, so the text can be read back by Float.parseFloat,
         // which accepts only '.': 4.26 formats to "4.3" and the stars get 4.3.
         DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
         String str = df.format(ratingCount);
         rating.setText(str);
         ratingStar.setRate(Float.parseFloat(str));
      } else {
         rating.setVisibility(INVISIBLE);
         ratingStar.setVisibility(INVISIBLE);
      }

      int commentCount = this.adData.commentCount;
      if (commentCount > 0) {
         commentNum.setVisibility(VISIBLE);
         commentNum.setText(formatCommentCount(commentCount));
      } else {
         commentNum.setVisibility(INVISIBLE);
      }

      String titleName = this.adData.title;
      if (!TextUtils.isEmpty(titleName)) {
         title.setText(titleName);
      }

      String downloadUrl = this.adData.downloadUrl;
      if (!TextUtils.isEmpty(this.adData.buttonText)) {
         downloadButton.setText(this.adData.buttonText);
      }

      // "check" makes the button act like a click on the ad. "download" starts a download only
      // when both URL and package name are present. Any other value adds no listener to the button
      // here.
      if ("check".equals(this.adData.extraValue)) {
         downloadButton.setOnClickListener(new AdVideoPlayClickListener(this));
      } else if ("download".equals(this.adData.extraValue)) {
         if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(this.adData.packageName)) {
            downloadButton.startDownload(downloadUrl, this.adData.packageName);
            // This is the card button, so isTail is false and clicks go through
            // reportAdDownloadClick.
            bindDownloadButton(downloadButton, false);
         }
      }

      // Each hot area on the card gets its own listener class, so clicks can be told apart by
      // where they landed.
      ic.setOnClickListener(new AdVideoIconClickListener(this));
      title.setOnClickListener(new AdVideoUsernameClickListener(this));
      rating.setOnClickListener(new AdVideoHotAreaSecondClickListener(this));
      ratingStar.setOnClickListener(new AdVideoHotAreaThirdClickListener(this));
      commentNum.setOnClickListener(new AdVideoHotAreaFourthClickListener(this));
      bottomDialogView.setOnClickListener(new AdVideoHotAreaClickListener(this));
   }

   /**
    * Triggers whatever click listener bindAdViews left on the button; does nothing before
    * bindAdViews has found it.
    */
   public static void clickDownloadButton(NovelAdVideoView view) {
      if (view.downloadButton != null) {
         view.downloadButton.performClick();
      }
   }

   /**
    * Called on a back press. If the player is already gone it only finishes the Activity. The
    * reward branch runs only after closeConfirmed is true, so on the first back press the user
    * sees the dialog instead of losing or receiving the reward.
    */
   public void onExit() {
      if (!remainTimeViewState) {
         return;
      }
      if (player == null) {
         if (context instanceof Activity) {
            ((Activity) context).finish();
         }
         return;
      }
      if (!closeConfirmed) {
         showCloseTipsDialog();
      } else {
         // Nulling the player after release makes later pause, resume, release and onExit calls
         // skip it.
         player.stop();
         player.release();
         player = null;
         if (closeDialog != null) {
            closeDialog.dismiss();
            closeDialog = null;
         }
         if (adData != null) {
            // Type 2000 only posts an event, type 3000 sends the callback with a completion flag,
            // and the TTS types write preferences; other types finish with no reward step.
            if (adData.adType == 2000) {
               EventBusHolder.getInstance().post(new LegalTtsEvent());
            }
            if (adData.adType == 4000) {
               // The reward expiry is stored as an absolute wall-clock time in milliseconds. For
               // example, rewardSeconds 1800 with now T stores T + 1800000. Types 4000 and 6000
               // look the offer up by the current book's gid, as ChapterTask stores it, and write
               // the same preference key.
               LegalTtsRewardInfo ltri = TtsRewardParser.parse(reader.playback.ReaderState.getInstance().getBookId());
               if (ltri != null) {
                  long now = System.currentTimeMillis();
                  long validTime = ltri.rewardSeconds;
                  long newTime = now + validTime * 1000;
                  PrefsHelper
                        .getPrefs("NOVEL_SP_READER")
                        .putLong("key_legal_tts_reward_play_expire_time", newTime);
               }
            }
            if (adData.adType == 6000) {
               LegalTtsRewardInfo ltri = TtsRewardParser.parse(reader.playback.ReaderState.getInstance().getBookId());
               if (ltri != null) {
                  long now = System.currentTimeMillis();
                  long validTime = ltri.rewardSeconds;
                  long newTime = now + validTime * 1000;
                  PrefsHelper
                        .getPrefs("NOVEL_SP_READER")
                        .putLong("key_legal_tts_reward_play_expire_time", newTime);
               }
            }
            if (adData.adType == 5000) {
               // Types 5000 and 7000 copy the remaining multi-role time unchanged, looked up by
               // the current book's gid.
               MultiRewardInfo tmri = VoiceRoleParser.parse(reader.playback.ReaderState.getInstance().getBookId());
               if (tmri != null) {
                  PrefsHelper
                        .getPrefs("NOVEL_SP_READER")
                        .putLong("key_tts_multi_reward_total_left_time", tmri.totalLeftTime);
               }
            }
            if (adData.adType == 7000) {
               MultiRewardInfo tmri = VoiceRoleParser.parse(reader.playback.ReaderState.getInstance().getBookId());
               if (tmri != null) {
                  PrefsHelper
                        .getPrefs("NOVEL_SP_READER")
                        .putLong("key_tts_multi_reward_total_left_time", tmri.totalLeftTime);
               }
            }
            if (adData.adType == 3000) {
               // true marks the video as watched to the end, unlike the false sent from the
               // dialog's quit button.
               EventBusHolder.getInstance().post(new AdRewardEvent(callback, true));
            }
         }
         // Finishing happens for every ad type, after any reward has been written.
         if (context instanceof Activity) {
            ((Activity) context).finish();
         }
      }
   }

   /**
    * Maps direction 1 to "horizontal" and 2 to "vertical". A missing ad or video, or any other
    * direction, yields null, and that null is passed on into the reports.
    */
   public String getOrientation(AdVideoParams vdData) {
      if (vdData != null && vdData.video != null) {
         if (vdData.video.direction == 1) {
            return "horizontal";
         }
         if (vdData.video.direction == 2) {
            return "vertical";
         }
      }
      return null;
   }

   /**
    * isTail picks the card element in the banner click report. Only the tail path builds its own
    * report per adType, with "lastpageadurl" for check and "lastpagedownload" for download. The
    * other path leaves the report to reportAdDownloadClick.
    */
   public void bindDownloadButton(final NovelDownloadButton button, final boolean isTail) {
      if (button == null) {
         return;
      }
      button.setDownloadBtnOnClickListener(new NovelDownloadButton.OnDownloadClickListener() {
         @Override public void onClick() {
            // The click is counted even when the ad data is missing, before the null check below.
            AdStats.recordClick();
            if (getAdData(NovelAdVideoView.this) != null) {
               novel.ui.NovelUtils.reportAdBannerClick(context, AdScene.NAVIDEO,
                     isTail ? CardElement.TAIL_BUTTON : CardElement.BUTTON,
                     getAdData(NovelAdVideoView.this).adId);
               if (isTail) {
                  int adType = getAdData(NovelAdVideoView.this).adType;
                  String orientation = getOrientation(getAdData(NovelAdVideoView.this));
                  String adCallback = getAdData(NovelAdVideoView.this).extraParam;
                  String clickAction = getAdData(NovelAdVideoView.this).extraValue;
                  String ubc = getUbcValue(NovelAdVideoView.this);
                  // Types 1000 and 2000 differ only in source "pay"/"payjili" versus
                  // "ad"/"adjili". Type 3000 uses the ubc value as source, -1 and an empty ext.
                  // Other types send no tail report.
                  if (adType == 1000) {
                     if (!TextUtils.isEmpty(clickAction)) {
                        if ("check".equals(clickAction)) {
                           novel.ui.NovelUtils.reportAdEvent("lastpageadurl", "click", orientation,
                                 "pay", "payjili", 0, adCallback, "encouragead");
                        } else if ("download".equals(clickAction)) {
                           novel.ui.NovelUtils.reportAdEvent("lastpagedownload", "click", orientation,
                                 "pay", "payjili", 0, adCallback, "encouragead");
                        }
                     }
                  } else if (adType == 2000) {
                     if (!TextUtils.isEmpty(clickAction)) {
                        if ("check".equals(clickAction)) {
                           novel.ui.NovelUtils.reportAdEvent("lastpageadurl", "click", orientation,
                                 "ad", "adjili", 0, adCallback, "encouragead");
                        } else if ("download".equals(clickAction)) {
                           novel.ui.NovelUtils.reportAdEvent("lastpagedownload", "click", orientation,
                                 "ad", "adjili", 0, adCallback, "encouragead");
                        }
                     }
                  } else if (adType == 3000) {
                     if (!TextUtils.isEmpty(clickAction)) {
                        if ("check".equals(clickAction)) {
                           novel.ui.NovelUtils.reportAdEvent("lastpageadurl", "click", orientation,
                                 ubc, "adjili", -1, "", "qiandao");
                        } else if ("download".equals(clickAction)) {
                           novel.ui.NovelUtils.reportAdEvent("lastpagedownload", "click", orientation,
                                 ubc, "adjili", -1, "", "qiandao");
                        }
                     }
                  }
               } else {
                  novel.ui.NovelUtils.reportAdDownloadClick(getAdData(NovelAdVideoView.this).adType,
                        getOrientation(getAdData(NovelAdVideoView.this)),
                        getAdData(NovelAdVideoView.this).extraParam,
                        getAdData(NovelAdVideoView.this).extraValue,
                        getUbcValue(NovelAdVideoView.this));
               }
            }
            // Runs after the click reports and even when adData is null, since reportStartUrls
            // checks for that itself.
            reportStartUrls();
         }
      });
      button.setStateChangeListener(new NovelDownloadButton.OnStateChangeListener() {
         @Override public void onStateChanged(int newState) {
            if (getAdData(NovelAdVideoView.this) != null) {
               switch (newState) {
                  case 0: {
                     TrackEvent action = TrackEvent.DOWNLOAD_START;
                     break;
                  }
                  case 1: {
                     TrackEvent action = TrackEvent.DOWNLOAD_PAUSE;
                     break;
                  }
                  case 2: {
                     TrackEvent action = TrackEvent.DOWNLOAD_CONTINUE;
                     break;
                  }
                  case 3: {
                     TrackEvent action = TrackEvent.DOWNLOAD_COMPLETE;
                     break;
                  }
                  case 4: {
                     TrackEvent action = TrackEvent.DOWNLOAD_INSTALL;
                     break;
                  }
                  case 5: {
                     TrackEvent action = TrackEvent.DOWNLOAD_RETRY;
                     break;
                  }
                  case 6: {
                     TrackEvent action = TrackEvent.DOWNLOAD_FAILED;
                     break;
                  }
                  case 7: {
                     TrackEvent action = TrackEvent.INSTALL_COMPLETE;
                     break;
                  }
                  case 8: {
                     NovelViewType viewType = NovelViewType.OPEN_BUTTON;
                     String adId = getAdData(NovelAdVideoView.this).adId;
                     String replacedText = AdScene.NAVIDEO.code;
                     return;
                  }
                  default:
                     return;
               }
               String adId = getAdData(NovelAdVideoView.this).adId;
               String replacedText = AdScene.NAVIDEO.code;
            }
         }
      });
   }

   /**
    * Playback resumes only if the player is paused and the close dialog is not on screen, so
    * returning while the dialog is open keeps the video stopped behind it.
    */
   public void onShown() {
      if (player != null && player.isPaused()) {
         if (!(closeDialog != null && closeDialog.isShowing())) {
            player.resumePlay();
         }
      }
      if (adData == null) return;
      if (!exposureReported) {
         exposureReported = true;
         // Type 3000 is reported even without extraParam. Types 1000 and 2000 need a non-empty
         // extraParam, and so does the banner report below.
         if (adData.adType == 3000) {
            novel.ui.NovelUtils.reportShowEvent(getOrientation(adData),
                  ubcValue, "adjili", -1, "", "qiandao");
         }
         if (!TextUtils.isEmpty(adData.extraParam)) {
            if (adData.adType == 2000) {
               novel.ui.NovelUtils.reportShowEvent(getOrientation(adData),
                     "ad", "adjili", 0, adData.extraParam, "encouragead");
            } else if (adData.adType == 1000) {
               // Type 1000 sends 1 here while its click reports send 0.
               novel.ui.NovelUtils.reportShowEvent(getOrientation(adData),
                     "pay", "payjili", 1, adData.extraParam, "encouragead");
            }
            // The banner show report needs a visible bottom card. abType is -1, 0 or 1 for types
            // 3000, 2000 and 1000, and ext is empty only for 3000.
            if (bottomDialogView != null && bottomDialogView.getVisibility() == VISIBLE) {
               int adType = adData.adType;
               String adOrientation = getOrientation(adData);
               String adCallback = adData.extraParam;
               String ext;
               String src;
               int abType;
               String value;
               String event;
               if (adType == 3000) {
                  abType = -1;
                  src = "ad";
                  value = "adjili";
                  event = "qiandao";
                  ext = "";
                  novel.ui.NovelUtils.reportAdEvent("adbanner",
                        "show", adOrientation, src, value, abType,
                        ext, event);
               } else if (adType == 2000) {
                  abType = 0;
                  src = "ad";
                  value = "adjili";
                  event = "encouragead";
                  ext = adCallback;
                  novel.ui.NovelUtils.reportAdEvent("adbanner",
                        "show", adOrientation, src, value, abType,
                        ext, event);
               } else if (adType == 1000) {
                  abType = 1;
                  src = "pay";
                  value = "payjili";
                  event = "encouragead";
                  ext = adCallback;
                  novel.ui.NovelUtils.reportAdEvent("adbanner",
                        "show", adOrientation, src, value, abType,
                        ext, event);
               }
            }
         }
      }
      // Runs on every onShown, not only the first, and only after bindAdViews has found the
      // button.
      if (downloadButton != null) {
         if ("download".equals(adData.extraValue) && !TextUtils.isEmpty(adData.downloadUrl)
               && !TextUtils.isEmpty(adData.packageName)) {
            downloadButton.startDownload(adData.downloadUrl, adData.packageName);
         }
      }
   }

   /**
    * pause(true) is the same call showCloseTipsDialog uses to stop playback.
    */
   public void pause() {
      if (player != null) {
         player.pause(true);
      }
   }

   /**
    * Does not start playback: it pauses a player that is still playing and turns off auto play,
    * leaving the resuming to onShown.
    */
   public void resume() {
      if (player != null && !player.isPaused()) {
         player.pause(true);
         player.setAutoPlay(false);
      }
   }

   /**
    * Pauses the video and reports its position before a new dialog replaces the closeDialog
    * reference, so each call builds a fresh dialog. Colours are set in code rather than in the
    * layout.
    */
   public void showCloseTipsDialog() {
      if (player != null) {
         player.pause(true);
         if (adData != null) {
            NovelAdStat.reportVideoPause(context, AdScene.NAVIDEO,
                  String.valueOf(player.getPosition()), adData.adId);
         }
      }
      closeDialog = new Dialog(context, R.style.AdCloseTipsDialog);
      View dialogContentView = View.inflate(context, R.layout.novel_close_ad_tips_dialog, null);
      TextView cancel = dialogContentView.findViewById(R.id.close_ad);
      TextView tipsContent = dialogContentView.findViewById(R.id.tips_content);
      TextView ok = dialogContentView.findViewById(R.id.continue_ad);

      LinearLayout adTipsDialogLayout = dialogContentView.findViewById(R.id.ad_tips_dialog);
      View lineDivider = dialogContentView.findViewById(R.id.divider);
      View seperateButtonsDivider = dialogContentView.findViewById(R.id.buttonDivider1);

      adTipsDialogLayout.setBackground(context.getResources().getDrawable(R.drawable.novel_private_bg_ad_close_tip_dialog));
      ok.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_EE6420_download));
      tipsContent.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_9B9B9B));
      cancel.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_9B9B9B));
      lineDivider.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_DDDDDD_divider));
      seperateButtonsDivider.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_DDDDDD_divider));

      // Types 2000 and 3000 use exitDialogTitle, which holds either the resource text from init or
      // the value from setNovelAdExitDialogTitle. Types 4000 to 7000 get the fixed chapter
      // read-aloud text. Other types keep the layout's default text.
      if (adData != null) {
         if (adData.adType == 1000) {
            String dialogTips = context.getResources().getString(R.string.novel_ad_close_tips);
            tipsContent.setText(dialogTips);
         } else if (adData.adType == 4000
               || adData.adType == 6000
               || adData.adType == 5000
               || adData.adType == 7000) {
            tipsContent.setText("现在退出无法朗读本章哦");
         } else if (adData.adType == 3000) {
            String dialogTips = exitDialogTitle;
            tipsContent.setText(dialogTips);
         } else if (adData.adType == 2000) {
            String dialogTips = exitDialogTitle;
            tipsContent.setText(dialogTips);
         }
      }
      closeDialog.setContentView(dialogContentView);

      Window window = closeDialog.getWindow();
      if (window != null) {
         window.setGravity(Gravity.CENTER);
         window.setLayout(RelativeLayout.LayoutParams.WRAP_CONTENT,
               RelativeLayout.LayoutParams.WRAP_CONTENT);
      }
      // Not cancelable, so back and outside taps cannot dismiss it; the user must pick one of the
      // two buttons.
      closeDialog.setCancelable(false);
      // A failure to show the dialog is logged instead of thrown; playback then stays paused.
      try {
         closeDialog.show();
      } catch (Exception e) {
         Logger.logError("#NovelLog");
      }

      // The quit button finishes the Activity first and then posts the exit event and a reward
      // event with complete false. It marks the state "reward_not_complete" before sending the
      // back click report.
      cancel.setOnClickListener(new OnClickListener() {
         @Override public void onClick(View v) {
            // The context is cast to Activity again, as in init.
            closeDialog.dismiss();
            ((Activity) context).finish();
            EventBusHolder.getInstance().post(new ExitEvent());
            EventBusHolder.getInstance().post(new AdRewardEvent(callback, false));
            NovelPrefs.setEvaVideoState("reward_not_complete");
            if (adData == null) {
               return;
            }
            novel.ui.NovelUtils.reportBackAdClick(adData.adType, getOrientation(adData),
                  adData.extraParam, ubcValue);
            if (player != null) {
               AdScene scene = AdScene.NAVIDEO;
               String.valueOf(player.getPosition());
               String.valueOf(player.getDuration());
               String adId = adData.adId;
               TrackEvent action = TrackEvent.VIDEO_COMPLETED;
            }
         }
      });

      // The continue button uses a separate listener class that is given this view.
      ok.setOnClickListener(new AdVideoDismissClickListener(this));
   }

   /**
    * 显示错误页面
    */
   @SuppressLint("PrivateResource") public void showErrorView() {
      // Resetting the player before showing the page stops the failed video from playing behind
      // it.
      if (player != null) {
         player.reset();
      }
      if (errorView != null) {
         errorView.setVisibility(VISIBLE);
         errorView.setTitle(context.getResources().getString(R.string.novel_ad_video_fail));
         errorView.setTitleColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_white));
         errorView.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_black));
         // Both the empty-state button and the network button are hidden, so the page only shows
         // text.
         errorView.setEmptyButtonVisiblity(GONE);
         errorView.setNetworkButtonShow(false);
         errorView.getBottomLayout().setVisibility(GONE);
      }
   }

   /**
    * Empty input is ignored and the previous value kept. A non-empty value goes both to the field
    * used in reward events and to the player as its video URL.
    */
   public void setCallback(String callback) {
      if (!TextUtils.isEmpty(callback)) {
         this.callback = callback;
         if (player != null) {
            player.setVideoUrl(callback);
         }
      }
   }

   /**
    * Empty input is ignored; otherwise the value is also given to the player as its title.
    */
   public void setUbcValue(String ubcValue) {
      if (!TextUtils.isEmpty(ubcValue)) {
         this.ubcValue = ubcValue;
         if (player != null) {
            player.setTitle(ubcValue);
         }
      }
   }

   /**
    * The field is assigned before bindAd and bindAdViews because both read this.adData rather than
    * their argument; a null argument leaves the views unbound.
    */
   public void setNovelAdDataInfo(AdVideoParams data) {
      this.adData = data;
      bindAd(adData);
      bindAdViews();
      if (player != null) {
         player.setVideoInfo(adData);
         player.setVideoView(this);
         player.setVideoView(this);
      }
   }

   public void reportStartUrls() {
      if (adData != null && adData.clickUrls != null
            && adData.clickUrls.size() > 0) {
         for (String url : adData.clickUrls) {
         }
      }
   }

   public void reportEndUrls() {
      if (adData != null && adData.showUrls != null
            && adData.showUrls.size() > 0) {
         for (String url : adData.showUrls) {
         }
      }
   }

   /**
    * An empty title keeps the current text, which starts as the resource string loaded in init.
    */
   public void setNovelAdExitDialogTitle(String title) {
      if (!TextUtils.isEmpty(title)) {
         exitDialogTitle = title;
      }
   }

   /**
    * Must be set to true before onExit reacts to a back press.
    */
   public void setRemainTimeViewState(boolean remainTimeViewState) {
      this.remainTimeViewState = remainTimeViewState;
   }

   /**
    * Safe to call more than once, since the player is nulled after the first release; onExit's
    * confirmed path does the same steps.
    */
   public void release() {
      if (player != null) {
         player.stop();
         player.release();
         player = null;
      }
   }

   /**
    * Posted with complete true from onExit for type 3000 and with complete false from the dialog's
    * quit button.
    */
   public static class AdRewardEvent {
      public AdRewardEvent(String callback, boolean complete) {}
   }

   /**
    * Posted when the user quits from the close dialog.
    */
   public static class ExitEvent {}

   /**
    * Posted on a confirmed exit for ad type 2000.
    */
   public static class LegalTtsEvent {}

   public abstract static class BaseAdEvent {}

}
