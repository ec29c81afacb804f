/*
 * Hosts a rewarded video ad: it inflates its own layout, plays the ad through a JiliVideoPlayer,
 * and shows an info card with icon, title, rating, comments and a download or check button beneath
 * the video. Constructors only build views, because adData is still null and bindViews returns at
 * once. The real binding happens in setNovelAdDataInfo, which starts playback through bindAdData
 * and then fills the card through bindViews. An upward swipe becomes an ad click, and onViewResume
 * logs the first show. onCloseRequest either asks for confirmation in a dialog or releases the
 * player, stores TTS reward state for some ad types, posts events and finishes the Activity.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.common.ui.bdview.lottie.LottieAnimationView;
import com.baidu.searchbox.noveladapter.browser.NovelNetworkErrorView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import addownload.AdDownloadViewManager;
import adstat.NovelAdStat;
import host.AppHost;
import app.novel.reader.NovelPrefs;
import app.imageloader.BitmapLoader;
import app.novel.video.JiliVideoPlayer;
import advideo.AdButtonClickListener;
import advideo.AdDismissClickListener;
import advideo.AdDownloadButtonListener;
import advideo.AdHotAreaClickListener;
import advideo.AdRatingTextClickListener;
import advideo.AdRatingBarClickListener;
import advideo.AdCommentCountClickListener;
import advideo.AdBottomDialogClickListener;
import advideo.AdIconClickListener;
import advideo.AdUsernameClickListener;
import advideo.AdVideoCallback;
import app.novel.tasks.Logger;
import app.runtime.NightModeUtils;
import ad.model.AdContainer;
import ad.model.AdVideoParams;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.novel.business.common.tts.base.base.LegalTtsRewardInfo;
import novel.novel.business.common.tts.base.base.MultiRewardInfo;
import app.ad.track.TrackEvent;
import prefs.PrefsHelper;
import reader.playback.ReaderState;
import ttsreward.TtsRewardParser;
import ttsreward.VoiceRoleParser;
import novel.stats.NovelUtils;
import defaults.TitleProvider;

/**
 * 激励视频广告播放view
 */
public class NovelAdJiliVideoView extends RelativeLayout {
    /**
     * Defaults to a resource string in initView and is replaced only by a non-empty value; the
     * close dialog shows it for adType 2000 and 3000.
     */
    public String exitDialogTitle;
    /**
     * Forwarded to the player and carried in every CallbackEvent this view posts.
     */
    public String callback;
    public String ubcValue;
    /**
     * Guards the show logging in onViewResume so it runs once per view.
     */
    public boolean shown;
    /**
     * While false, onCloseRequest ignores requests unless toLight is set.
     */
    public boolean remainTimeViewState;
    public JiliVideoPlayer player;
    public Context context;
    public NovelContainerImageView bgImage;
    public FrameLayout videoContainer;
    public Dialog closeTipsDialog;
    /**
     * When true, onCloseRequest closes directly instead of opening the confirmation dialog.
     */
    public boolean tipsShown = false;
    public NovelNetworkErrorView errorView;
    public LottieAnimationView guideView;
    /**
     * Raw screen coordinates recorded at ACTION_DOWN and compared at ACTION_UP to detect an upward
     * swipe.
     */
    public int touchDownX;
    public int touchDownY;
    public ConstraintLayout bottomDialogView;
    public NovelAdJiliVideoDownloadBtnView downloadBtn;
    /**
     * Null until setNovelAdDataInfo runs; most binding and logging methods return early while it
     * is null.
     */
    public AdVideoParams adData;

    /**
     * Each constructor runs initView then bindViews; at this point bindViews returns immediately
     * because adData has not been set yet.
     */
    public NovelAdJiliVideoView(Context context) {
        super(context);
        initView(context);
        bindViews();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindViews();
    }

    public NovelAdJiliVideoView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindViews();
    }

    /**
     * The context must be an Activity, because the player is built from a cast of it and a plain
     * Context throws ClassCastException here.
     */
    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.novel_ad_jili_video_layout, this);
        player = new JiliVideoPlayer((Activity) this.context);
        bgImage = (NovelContainerImageView) findViewById(R.id.video_bg);
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        errorView = findViewById(R.id.no_data_error_view);
        errorView.setVisibility(View.GONE);
        guideView = findViewById(R.id.novel_ad_jili_video_guide_view);

        // The bar is disabled and unclickable so the user cannot seek; the player alone drives its
        // progress.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.video_seekbar);
        progressBar.setClickable(false);
        progressBar.setEnabled(false);
        progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.novel_bg_jili_video_progressbar));
        player.setProgressBar(progressBar);

        // Default dialog text, kept unless setNovelAdExitDialogTitle supplies a non-empty one.
        exitDialogTitle = context.getResources().getString(
                R.string.novel_no_ad_encourage_video_close_tips);
        //展示未统计
        shown = false;

    }

    /**
     * Fills the ad card from adData with day or night colours; which of rating, comments and
     * description appear depends on cmdType and on whether an app-info card is present.
     */
    public final void bindViews() {
        if (adData == null) {
            return;
        }
        boolean isNightMode = NightModeUtils.isActive();
        bottomDialogView = findViewById(R.id.ad_bottom_dialog_view);

        NovelContainerImageView iconView = (NovelContainerImageView) findViewById(R.id.ad_icon);
        TextView titleView = (TextView) findViewById(R.id.ad_title);
        TextView descView = (TextView) findViewById(R.id.ad_content);
        TextView ratingText = (TextView) findViewById(R.id.ad_rating);
        TextView commentNum = (TextView) findViewById(R.id.jili_ad_comment_num);
        NovelRatingStarView ratingBar = findViewById(R.id.ad_rating_star);
        downloadBtn = findViewById(R.id.ad_go_download);

        titleView.setTextColor(novel.ui.NovelUtils.getResourceColor(isNightMode ? R.color.novel_color_ffffffff
                : R.color.novel_color_000000_bookname));
        descView.setTextColor(novel.ui.NovelUtils.getResourceColor(isNightMode ? R.color.novel_color_a6ffffff
                : R.color.novel_color_666666));
        ratingText.setTextColor(novel.ui.NovelUtils.getResourceColor(isNightMode ? R.color.novel_color_a6ffffff
                : R.color.novel_color_969696));
        ratingBar.setStarColorDrawable(context.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_color_d20));
        ratingBar.setStarGrayDrawable(context.getResources().getDrawable(R.drawable.novel_jili_video_rate_star_gray_d20));
        commentNum.setTextColor(novel.ui.NovelUtils.getResourceColor(isNightMode ? R.color.novel_color_a6ffffff
                : R.color.novel_color_969696));
        bottomDialogView.setBackground(context.getResources().getDrawable(isNightMode ? R.drawable.novel_ad_jili_download_view_night
                : R.drawable.novel_ad_jili_download_view_day));

        String icon = adData.iconUrl;
        if (!TextUtils.isEmpty(icon)) {
            iconView.setImageURI(icon);
        }

        // 评分
        float score = adData.rating;
        boolean isScoreHidden;
        // The rating row shows only for download ads with a score in (0, 5]; a score of 0, a
        // negative score or one above 5 hides it.
        if (score > 0 && score <= 5 &&
                "download".equals(adData.cmdType)) {
            ratingText.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            // Locale.US keeps a dot as the decimal separator so the text parses back to a float;
            // 4.26 becomes "4.3", which is shown and used as the star rate.
            String scoreStr = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(score);
            ratingText.setText(scoreStr);
            ratingBar.setRate(Float.parseFloat(scoreStr));
            isScoreHidden = false;
        } else {
            ratingText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            isScoreHidden = true;
        }

        //评论数目，仅在评分展示时展示
        int comment = adData.commentCount;
        // Comments need the rating to be visible; otherwise isScoreHidden is forced true, which
        // later lets a download ad show its description instead.
        if (comment > 0 && "download".equals(adData.cmdType) && !isScoreHidden) {
            commentNum.setVisibility(View.VISIBLE);
            commentNum.setText(formatCommentCount(comment));
        } else {
            commentNum.setVisibility(View.GONE);
            isScoreHidden = true;
        }

        // 标题 文案
        String title = adData.title;
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        String androidCmd = adData.androidCmd;
        if (!TextUtils.isEmpty(adData.buttonText)) {
            downloadBtn.setText(adData.buttonText);
        }
        boolean isDescShow = true;
        // Check ads wire the button to the click flow and always allow the description; for every
        // other cmdType the description shows only when rating and comments are hidden.
        if ("check".equals(adData.cmdType)) {
            downloadBtn.setOnClickListener(new AdButtonClickListener(this));
        } else {
            if ("download".equals(adData.cmdType)) {
                guideView.setVisibility(View.GONE);
                // The download button is bound only when both androidCmd and packageName are
                // non-empty; otherwise it keeps just its text.
                if (!TextUtils.isEmpty(androidCmd) && !TextUtils.isEmpty(adData.packageName)) {
                    downloadBtn.bindAdData(adData.androidCmd, adData.packageName);
                    bindDownloadBtn(downloadBtn, false);
                }
                if (isScoreHidden) {
                    ratingText.setVisibility(View.GONE);
                    ratingBar.setVisibility(View.GONE);
                    commentNum.setVisibility(View.GONE);
                }
            }
            isDescShow = isScoreHidden;
        }
        // 描述
        String desc = adData.description;
        // The description also acts as a click hot area when shown.
        if (isDescShow && !TextUtils.isEmpty(desc)) {
            descView.setText(desc);
            descView.setVisibility(View.VISIBLE);
            descView.setOnClickListener(new AdHotAreaClickListener(this));
        }

        // 应用信息卡片
        AdDownloadViewManager adInfo2 = new AdDownloadViewManager(adData.appInfo, adData.extraParam);
        if (adInfo2.hasAppInfo()) {
            descView.setVisibility(View.GONE);
            ratingText.setVisibility(View.GONE);
            ratingBar.setVisibility(View.GONE);
            commentNum.setVisibility(View.GONE);
            commentNum.setVisibility(View.GONE);
            findViewById(R.id.rl_app_info).setVisibility(View.VISIBLE);
            bindAppInfo(adInfo2);
        } else {
            findViewById(R.id.rl_app_info).setVisibility(View.GONE);
        }

        // 广告卡片热点点击事件
        iconView.setOnClickListener(new AdIconClickListener(this));
        titleView.setOnClickListener(new AdUsernameClickListener(this));
        ratingText.setOnClickListener(new AdRatingTextClickListener(this));
        ratingBar.setOnClickListener(new AdRatingBarClickListener(this));
        commentNum.setOnClickListener(new AdCommentCountClickListener(this));
        bottomDialogView.setOnClickListener(new AdBottomDialogClickListener(this));
    }

    /**
     * Version, privacy, permission and developer views may be missing from the layout, so each is
     * colour-checked for null; the manager then fills them, along with the title view already set
     * from adData.
     */
    public final void bindAppInfo(AdDownloadViewManager adInfo2) {
        TextView titleView = findViewById(R.id.ad_title);
        TextView versionView = findViewById(R.id.ad_jili_download_tv_version);
        TextView privacyView = findViewById(R.id.ad_jili_download_tv_privacy);
        TextView permissionView = findViewById(R.id.ad_jili_download_tv_permission);
        TextView nickNameView = findViewById(R.id.ad_jili_download_tv_developer_name);
        if (versionView != null) {
            versionView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (privacyView != null) {
            privacyView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (permissionView != null) {
            permissionView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (nickNameView != null) {
            nickNameView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        adInfo2.bindTitle(titleView);
        adInfo2.bindVersion(versionView);
        adInfo2.bindPrivacy(privacyView);
        adInfo2.bindPermission(permissionView);
        adInfo2.bindDeveloperName(nickNameView);
    }

    public void handleClickUrls() {
        if (adData != null && adData.clickUrls != null && adData.clickUrls.size() > 0) {
            for (String clickUrl : adData.clickUrls) {
            }
        }
    }

    public void handleShowUrls() {
        if (adData != null && adData.showUrls != null && adData.showUrls.size() > 0) {
            for (String clickUrl : adData.showUrls) {
            }
        }
    }

    /**
     * Expects a non-null player, unlike destroyPlayer; onCloseRequest checks for null before
     * calling it.
     */
    public void releasePlayer() {
        player.stop();
        player.release();
        player = null;
    }


    /**
     * Detects an upward swipe over the view, fires a slide click for it, and always passes the
     * event on so children still receive touches.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获取相对于Layout左上角的坐标
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        //获取相对于屏幕左上角的坐标
        int rawx = (int) ev.getRawX();
        int rawy = (int) ev.getRawY();
        int action = ev.getAction();
        switch (action) {
            //ACTION_DOWN表示按下屏幕，然后保存按下时的坐标
            case MotionEvent.ACTION_DOWN:
                touchDownX = rawx;
                touchDownY = rawy;
                break;
            //ACTION_UP松开屏幕，判断是否为上滑手势
            case MotionEvent.ACTION_UP:
                // x and y are relative to this view, so adding left and top and comparing with
                // right and bottom checks that the release lies within the view's extent.
                if (getLeft() + x < getRight() && getTop() + y < getBottom()) {
                    // The finger must end higher than it started and move further up than
                    // sideways; down at (100, 800) and up at (130, 650) gives dy 150 > dx 30, so
                    // it counts.
                    if (rawy < touchDownY && Math.abs((rawx - touchDownX)) < (touchDownY - rawy)) {
                        onAdClick(CardElement.SLIDE);
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Null-safe release; afterwards the other player-dependent methods skip their player work.
     */
    public void destroyPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    public void pausePlayer() {
        if (player != null) {
            player.pause(true);
        }
    }

    /**
     * Runs on every resume: it restarts a paused video, logs the show once, and rebinds the
     * download button.
     */
    public void onViewResume() {

        if (player != null && player.isPaused()) {
            // Playback stays paused while the close dialog is up, so the video does not run behind
            // it.
            if (closeTipsDialog == null || !closeTipsDialog.isShowing()) {
                player.resume();
            }
        }

        // 如果videoData为空，不记录日志
        if (adData == null) {
            return;
        }

        if (!shown) {
            shown = true;
            // adType 3000 logs this extra event in addition to any type-specific one below.
            if (adData.adType == 3000) {
                NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true),
                        "show", "afd", "1313", "addetailurl", null, "encourage");
            }

            int type = adData.adType;
            switch (type) {
                case 2000:
                    // 展示
                    NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true),
                            "show", "afd", "1086", null, null, "encourage");
                    break;
                case 1000:
                    // 展示
                    NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true),
                            "show", "afd", "913", null, null, "encourage");
                    break;
            }
            // 展示
            if (bottomDialogView != null && bottomDialogView.getVisibility() == View.VISIBLE) {
                NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true),
                        "show", "afd", novel.ui.NovelUtils.getChannelId(adData.adType), null, null, "encourage");
            }
        }
        // Unlike bindViews, this rebinds whenever androidCmd is present, without checking
        // packageName.
        if ("download".equals(adData.cmdType)
                && downloadBtn != null
                && !TextUtils.isEmpty(adData.androidCmd)) {
            downloadBtn.bindAdData(adData.androidCmd, adData.packageName);
        }

    }

    public void pauseIfPlaying() {
        if (player != null && !player.isPaused()) {
            player.pause(true);
            // Unmutes the player as well as pausing it.
            player.setMute(false);
        }
    }

    /**
     * Pauses playback and reports the position, then builds a non-cancelable dialog so only its
     * two buttons can close it.
     */
    public void showCloseTipsDialog() {
        if (player != null) {
            player.pause(true);
            if (adData != null) {
                NovelAdStat.reportVideoPause(context, AdScene.NAVIDEO,
                        String.valueOf(player.getPosition()), adData.extraParam);
            }
        }

        closeTipsDialog = new Dialog(context, R.style.AdCloseTipsDialog);

        View dialogRootView = View.inflate(context,
                R.layout.novel_close_ad_tips_dialog, null);
        TextView confirmView = (TextView) dialogRootView.findViewById(R.id.close_ad);
        TextView tipsContentView = (TextView) dialogRootView.findViewById(R.id.tips_content);
        TextView continueAdView = (TextView) dialogRootView.findViewById(R.id.continue_ad);
        LinearLayout dialogLayout = (LinearLayout) dialogRootView.findViewById(R.id.ad_tips_dialog);
        View divider = dialogRootView.findViewById(R.id.divider);
        View buttonDivider1 = dialogRootView.findViewById(R.id.buttonDivider1);

        dialogLayout.setBackground(context.getResources().getDrawable(
                R.drawable.novel_private_bg_ad_close_tip_dialog));
        continueAdView.setTextColor(novel.ui.NovelUtils.
                getResourceColor(R.color.novel_color_EE6420_download));
        tipsContentView.setTextColor(novel.ui.NovelUtils.
                getResourceColor(R.color.novel_color_9B9B9B));
        confirmView.setTextColor(novel.ui.NovelUtils.
                getResourceColor(R.color.novel_color_9B9B9B));
        divider.setBackgroundColor(novel.ui.NovelUtils.
                getResourceColor(R.color.novel_color_DDDDDD_divider));
        buttonDivider1.setBackgroundColor(novel.ui.NovelUtils.
                getResourceColor(R.color.novel_color_DDDDDD_divider));
        // Ad types not matched here keep the layout's own tips text; the 4000 to 7000 group are
        // the TTS reward videos.
        if (adData != null) {
            if (adData.adType == 1000) {
                tipsContentView.setText(context.getResources().getString(R.string.novel_ad_close_tips));
            } else if (adData.adType == 2000) {
                tipsContentView.setText(exitDialogTitle);
            //TTS激励视频
            } else if (adData.adType == 4000
                    || adData.adType == 6000
                    || adData.adType == 5000
                    || adData.adType == 7000) {
                tipsContentView.setText("现在退出无法朗读本章哦");
            } else if (adData.adType == 3000) {
                tipsContentView.setText(exitDialogTitle);
            }
        }
        closeTipsDialog.setContentView(dialogRootView);
        Window closeTipsDialogWindow = closeTipsDialog.getWindow();
        if (closeTipsDialogWindow != null) {
            closeTipsDialogWindow.setGravity(Gravity.CENTER);
            closeTipsDialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        closeTipsDialog.setCancelable(false);

        // A failed show is only logged, so the caller continues without a dialog.
        try {
            closeTipsDialog.show();
        } catch (Exception e) {
            Logger.log("#NovelLog");
        }

        //关闭广告
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeTipsDialog.dismiss();
                ((Activity) context).finish();
                runtime.NovelRuntime.postEvent(new NovelAdJiliVideoView.CloseEvent());

                runtime.NovelRuntime.postEvent(
                        new NovelAdJiliVideoView.CallbackEvent(callback, false));
                NovelPrefs.setEvaVideoState("reward_not_complete");
                if (adData == null) return;
                // Orientation comes from getOrientation and may be null when the video direction
                // is neither 1 nor 2.
                novel.ui.NovelUtils.reportBackAdClick(
                        adData.adType,
                        getOrientation(adData),
                        adData.adId, ubcValue);
                if (player != null) {
                    String position = String.valueOf(player.getPosition());
                    String videoTotalTime = String.valueOf(player.getDuration());
                }
            }
        });

        // 继续看广告
        continueAdView.setOnClickListener(new AdDismissClickListener(this));
    }

    /**
     * Stops playback and turns the error view into a plain white-on-black message with its buttons
     * and bottom layout hidden.
     */
    @SuppressLint("PrivateResource")
    public void showVideoError() {
        if (player != null) {
            player.stopPlayback();
        }
        if (errorView != null) {
            errorView.setVisibility(VISIBLE);
            errorView.setTitle(context.getResources().getString(R.string.novel_ad_video_fail));
            errorView.setTitleColor(novel.ui.NovelUtils.
                    getResourceColor(R.color.novel_white));
            errorView.setBackgroundColor(novel.ui.NovelUtils.
                    getResourceColor(R.color.novel_black));
            errorView.setEmptyButtonVisiblity(View.GONE);
            errorView.setNetworkButtonShow(false);
            errorView.getBottomLayout().setVisibility(GONE);
        }
    }

    /**
     * Empty values are ignored; the field is always updated, but the player receives the value
     * only while it exists.
     */
    public void setCallback(String callback) {
        if (!TextUtils.isEmpty(callback)) {
            this.callback = callback;
            if (player != null) {
                player.setCallback(callback);
            }
        }
    }

    public void setNovelAdExitDialogTitle(String exitDialogTitle) {
        if (!TextUtils.isEmpty(exitDialogTitle)) {
            this.exitDialogTitle = exitDialogTitle;
        }
    }

    public void setRemainTimeViewState(boolean remainTimeViewState) {
        this.remainTimeViewState = remainTimeViewState;
    }

    /**
     * As with setCallback, empty values are ignored and the player is updated only if present.
     */
    public void setUbcValue(String ubcValue) {
        if (!TextUtils.isEmpty(ubcValue)) {
            this.ubcValue = ubcValue;
            if (player != null) {
                player.setUbcValue(ubcValue);
            }
        }
    }

    /**
     * isExt is handed to the button listener; download state changes go to a DownloadStateReporter
     * bound to this view.
     */
    public void bindDownloadBtn(NovelAdJiliVideoDownloadBtnView downloadBtn,
                         boolean isExt) {
        if (downloadBtn == null) {
            return;
        }
        downloadBtn.setListener(new AdDownloadButtonListener(this,isExt));
        downloadBtn.setStateChangeListener(getAlsStateChangeListener());
    }

    private NovelAdJiliVideoDownloadBtnView.StateChangeListener getAlsStateChangeListener() {
        return new DownloadStateReporter(this);
    }


    /**
     * Main entry point: the field must be set first because bindAdData checks this.adData, and
     * bindViews is a no-op until it is set.
     */
    public void setNovelAdDataInfo(final AdVideoParams adData) {
        this.adData = adData;
        bindAdData(adData);
        bindViews();
        if (player != null) {
            player.setVideoInfo(this.adData);
            player.setVideoView(this);
            player.setVideoView(this);
        }
    }

    /**
     * Needs both this.adData and a live player; it attaches the player, reports the show, loads
     * the cover image, and starts the video only when a data source can be built.
     */
    public final void bindAdData(final AdVideoParams adData) {
        if (this.adData == null || player == null) {
            return;
        }

        if (videoContainer != null) {
            videoContainer.setBackgroundColor(novel.ui.NovelUtils.getResourceColor(R.color.novel_color_transparent_mask));
            player.attachToContainer(videoContainer);
        }
        AdContainer.VideoInfo videoInfo = this.adData.video;

        // Uses the parameter's extraParam, while the rest of the method reads the field;
        // setNovelAdDataInfo passes the same object for both.
        novel.ui.NovelUtils.reportLegacyAdClick(context, TrackEvent.SHOW, AdScene.NAVIDEO, adData.extraParam);
        player.setPlayerListener(new AdVideoCallback(this));

        // 视频前贴片地址
        String imageUrl = this.adData.coverUrl;
        if (!TextUtils.isEmpty(imageUrl)) {
            // A malformed cover URL is only printed, so playback setup continues without a
            // background image.
            try {
                Uri uri = Uri.parse(imageUrl);
                BitmapLoader.getInstance().loadImageSized(bgImage, uri, 5, 5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (videoInfo != null && player != null) {
            // Videos with direction 2, which getOrientation calls vertical, switch the player to
            // display mode 1.
            if (videoInfo.direction == 2 && player != null) {
                player.setDisplayMode(1);
            }

            TitleProvider jiliBuilder = NovelAdStat.buildAdFromItem(this.adData.video);
            // Without a data source built from the video item, nothing plays and no show URLs are
            // handled.
            if (jiliBuilder != null) {
                player.setDataSource(jiliBuilder);
                player.setVideoUrl(videoInfo.url);
                player.play();

                int percent = 0;
                String videoPer = String.valueOf(percent);

                AdVideoParams adVideo = this.adData;
                if (adVideo != null && adVideo.video != null) {
                }


                handleShowUrls();
            }
        }
    }

    /**
     * Below 1000 the raw count is shown, up to 9999 in thousands and up to 99999 in ten-thousands,
     * each with one decimal; 1234 gives "1.2" plus the K suffix and 45678 gives "4.6" plus the W
     * suffix.
     */
    public String formatCommentCount(int count) {
        String result;
        if (count > 0 && count <= 999) {
            result = count + getResources().getString(R.string.novel_ad_jili_comment_num);
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            // 9999 / 1000 is 9.999, which formats as "10.0" with the K suffix.
            if (count >= 1000 && count <= 9999) {
                result = df.format(count / 1000f) + getResources().getString(R.string.novel_ad_jili_comment_num_K);
            } else if (count >= 10000 && count <= 99999) {
                result = df.format(count / 10000f) + getResources().getString(R.string.novel_ad_jili_comment_num_W);
            } else {
                result = getResources().getString(R.string.novel_ad_jili_comment_num_10W);
            }
        }
        return result;
    }

    /**
     * Maps video direction 1 to "horizontal" and 2 to "vertical"; any other direction, or missing
     * data, yields null.
     */
    public String getOrientation(AdVideoParams videoData) {
        String type = null;

        if (videoData != null && videoData.video != null) {
            switch (videoData.video.direction) {
                case 1:
                    type = "horizontal";
                    break;

                case 2:
                    type = "vertical";
                    break;
            }
        }
        return type;
    }

    /**
     * toLight forces an immediate close, even while remainTimeViewState is false; otherwise the
     * close waits for tipsShown or goes through the confirmation dialog.
     */
    public void onCloseRequest(boolean toLight) {
        if (!remainTimeViewState && !toLight) {
            return;
        }
        // Without a player there is nothing to release, so the Activity is finished directly.
        if (player == null) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return;
        }
        if (tipsShown || toLight) {
            releasePlayer();

            if (closeTipsDialog != null) {
                closeTipsDialog.dismiss();
                closeTipsDialog = null;
            }
            if (adData != null && adData.adType == 2000) {
                runtime.NovelRuntime.postEvent(new NovelAdJiliVideoView.ExitEvent());
            }
            if (adData != null && adData.adType == 4000) {
                // Types 4000 and 6000 write the same expiry key; the offer is looked up by the
                // current book's gid, as ChapterTask stores it.
                LegalTtsRewardInfo legalTtsInfo = TtsRewardParser.parse(ReaderState.getInstance().getBookId());
                if (legalTtsInfo != null) {
                    long time = System.currentTimeMillis();
                    // Expiry is now plus rewardSeconds in milliseconds; 600 seconds at time T
                    // stores T + 600000, and the 1000L factor makes the product a long.
                    long expireTime = legalTtsInfo.rewardSeconds * 1000L
                            + time;
                    //激励保存到时间戳
                    PrefsHelper.getInstance("NOVEL_SP_READER")
                            .putLong("key_legal_tts_reward_play_expire_time", expireTime);
                }
            }
            if (adData != null && adData.adType == 6000) {
                LegalTtsRewardInfo legalTtsInfo = TtsRewardParser.parse(ReaderState.getInstance().getBookId());
                if (legalTtsInfo != null) {
                    long time = System.currentTimeMillis();
                    long expireTime = legalTtsInfo.rewardSeconds * 1000L
                            + time;
                    //激励保存到时间戳
                    PrefsHelper.getInstance("NOVEL_SP_READER")
                            .putLong("key_legal_tts_reward_play_expire_time", expireTime);
                }
            }
            // Types 5000 and 7000 store the remaining multi-voice reward time taken from the
            // parsed info, not a computed timestamp.
            if (adData != null && adData.adType == 5000) {
                MultiRewardInfo multiRewardInfo = VoiceRoleParser.parse(ReaderState.getInstance().getBookId());
                if (multiRewardInfo != null) {
                    PrefsHelper.getInstance("NOVEL_SP_READER")
                            .putLong("key_tts_multi_reward_total_left_time", multiRewardInfo.totalLeftTime);
                }
            }
            if (adData != null && adData.adType == 7000) {
                MultiRewardInfo multiRewardInfo = VoiceRoleParser.parse(ReaderState.getInstance().getBookId());
                if (multiRewardInfo != null) {
                    PrefsHelper.getInstance("NOVEL_SP_READER")
                            .putLong("key_tts_multi_reward_total_left_time", multiRewardInfo.totalLeftTime);
                }
            }
            // For adType 3000 the callback is posted with notify true, in contrast to the false
            // posted when the user quits from the dialog.
            if (adData != null && adData.adType == 3000) {
                runtime.NovelRuntime.postEvent(new NovelAdJiliVideoView.CallbackEvent(callback,
                        true));
            }

            // The instanceof check lets a non-Activity context skip finishing instead of failing a
            // cast.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        } else {
            showCloseTipsDialog();
        }
    }

    /**
     * Returns early when adData is null. Only check-type ads react, and scheme is preferred over
     * androidCmd.
     */
    public void onAdClick(CardElement area) {
        if (adData == null || !"check".equals(adData.cmdType)) {
            return;
        }

        // Playback is paused only if running, so a paused video is left as it is.
        if (player != null && player.isPlaying()) {
            player.pause(true);
        }
        if (!TextUtils.isEmpty(adData.scheme)) {
            AppHost.invokeScheme(context, adData.scheme);
        } else if (!TextUtils.isEmpty(adData.androidCmd)) {
            account.NovelUtils.openLightBrowser(context, adData.androidCmd);
        }

        if (adData != null) {
            // The area tells the report which element was clicked, for example SLIDE from the
            // swipe gesture.
            novel.ui.NovelUtils.reportAdBannerClick(context, AdScene.NAVIDEO, area, adData.extraParam);

            NovelUtils.logAdEvent(novel.ui.NovelUtils.getNovelSourceTag(true),
                    "click", "afd", novel.ui.NovelUtils.getChannelId(adData.adType), "addetailurl", null, "encourage");
        }
        handleClickUrls();
    }

    /**
     * Posted when the user confirms leaving from the close dialog.
     */
    public static class CloseEvent {

    }

    /**
     * Posted on a direct close of an adType 2000 ad.
     */
    public static class ExitEvent {

    }

    /**
     * Carries the callback string and whether the reward should be notified: true on a completed
     * close of adType 3000, false when the user quits from the dialog.
     */
    public static class CallbackEvent {
        public String callback;

        public boolean notify;

        public CallbackEvent(String callback, boolean notify) {
            this.callback = callback;
            this.notify = notify;
        }

        public String getCallback() {
            return callback;
        }

        public boolean isNotify() {
            return notify;
        }
    }

    public abstract static class AbstractHolder {

    }

    // 供点击监听器访问视图状态
    public static Context contextOf(NovelAdJiliVideoView view) {
        return view.context;
    }

    public static String ubcValueOf(NovelAdJiliVideoView view) {
        return view.ubcValue;
    }

    public static Dialog dialogOf(NovelAdJiliVideoView view) {
        return view.closeTipsDialog;
    }

    public static String callbackOf(NovelAdJiliVideoView view) {
        return view.callback;
    }

    public static JiliVideoPlayer playerOf(NovelAdJiliVideoView view) {
        return view.player;
    }

    public static AdVideoParams adDataOf(NovelAdJiliVideoView view) {
        return view.adData;
    }

    /**
     * performClick runs whatever OnClickListener the button holds, such as the one set for check
     * ads; nothing happens before bindViews has found the button.
     */
    public static void clickDownloadBtn(NovelAdJiliVideoView view) {
        NovelAdJiliVideoDownloadBtnView downloadBtn = view.downloadBtn;
        if (downloadBtn != null) {
            downloadBtn.performClick();
        }
    }
}
