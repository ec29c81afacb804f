/*
 * Draws the mask over a large novel video ad: a play icon, a voice toggle, a bottom bar and a
 * bottom card whose layout animates its changes. A tap on voiceView flips the player's mute state
 * and refreshes the icon. Any other tap, when a controller is set, stops ad playback, reports the
 * play end and opens a page from the controller, chosen by its AdConfig and by how far the video
 * has played. setHandlerEvent schedules a HideMaskTask built from this view and a second runnable,
 * after first cancelling the pair left by any earlier call.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvRemainTimeView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvVoiceView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import app.novel.AdItem;
import app.novel.tasks.Logger;
import novel.ui.NovelUtils;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import novel.ad.video.NovelAdVideoManager;

import adconf.AdConfig;
import defaults.PlayConfig;
import mask.HideMaskTask;
import download.AdDownloadMode;

import adlistener.AdActionListener;
import vvad.AdController;

public class NovelAdVvMaskLayerViewLarge extends BaseNovelCustomView {
    public ImageView playIconView;

    public NovelAdVvVoiceView voiceView;
    public NovelAdVvBottomViewLarge bottomView;
    public NovelAdVvCardViewLarge cardView;
    public AdController controller;
    public AdActionListener callback;
    public NovelBaseVideoPlayer videoPlayer;

    public PlayConfig playConfig;
    /**
     * These handler and task pairs are kept so that the next setHandlerEvent call can remove the
     * still-pending tasks before it schedules new ones.
     */
    public Handler hideHandler;
    public Runnable hideTask;
    public Handler tailHandler;
    public Runnable tailTask;

    public NovelAdVvMaskLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static NovelAdVvBottomViewLarge getBottomView(NovelAdVvMaskLayerViewLarge large) {
        return large.bottomView;
    }

    public static PlayConfig getPlayConfig(NovelAdVvMaskLayerViewLarge large) {
        return large.playConfig;
    }

    public static NovelAdVvCardViewLarge getCardView(NovelAdVvMaskLayerViewLarge large) {
        return large.cardView;
    }

    public static AdActionListener getActionListener(NovelAdVvMaskLayerViewLarge large) {
        return large.callback;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // Only the view itself and voiceView get click listeners; the play icon and the other
        // children are not registered here.
        setOnClickListener(this);
        if (voiceView != null) {
            voiceView.setOnClickListener(this);
        }
    }

    @Override
    public void findViews() {
        playIconView = (ImageView) findViewById(R.id.iv_play_icon);
        voiceView = (NovelAdVvVoiceView) findViewById(R.id.voice_view);
        final NovelAdVvRemainTimeView remainTimeView = (NovelAdVvRemainTimeView) findViewById(R.id.video_remain_time_view);

        bottomView = (NovelAdVvBottomViewLarge) findViewById(R.id.mask_bottom_view);
        cardView = (NovelAdVvCardViewLarge) findViewById(R.id.mask_bottom_card);

        final RelativeLayout cardLayout = (RelativeLayout) findViewById(R.id.mask_bottom_card_layout);
        if (cardLayout != null) {
            // Cards added to or removed from this layout animate over 750 ms.
            LayoutTransition itemTransition = new LayoutTransition();
            itemTransition.setDuration(750);
            cardLayout.setLayoutTransition(itemTransition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_mask_layer_large;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (playIconView != null) {
            playIconView.setImageResource(isNight ? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day);
        }
    }

    public void resetVoice() {
        if (voiceView != null) {
            voiceView.updateVoiceIcon();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // The voice branch returns early, so toggling mute never reaches the page-opening logic
        // below.
        if (v == voiceView) {
            if (videoPlayer != null) {
                // A voice tap toggles the player's sound.
                videoPlayer.setMute(!videoPlayer.muted);

            }
            resetVoice();
            if (controller != null) {
                NovelUtils.isPlayerAvailable(videoPlayer);
                controller.track("openvoice");
            }
            return;
        }

        if (controller != null) {
            // Both values stay 0 without a player, which makes videoPos * 2 > videoProgress false,
            // so the clickable branch then takes the adUrl path.
            int videoPos = 0;
            int videoProgress = 0;
            if (videoPlayer != null) {
                videoPos = videoPlayer.getPosition();
            }
            if (videoPlayer != null) {
                videoProgress = videoPlayer.getDuration();
            }

            AdItem adItem = controller.adItem;
            // Playback is stopped and the play end reported before any URL check, so even a tap
            // that ends up opening nothing still stops the ad.
            NovelAdVideoManager.stopAdPlayback(false);
            NovelAdVideoManager.reportPlayEnd(CardElement.BUTTON);

            AdConfig config = controller.adConfig;
            if (config != null && config.clickable) {
                if (TextUtils.isEmpty(controller.detailUrl)) {
                    // past the middle of the video the backup detail page is opened
                    if (videoPos * 2 > videoProgress) {
                        if (!TextUtils.isEmpty(controller.backupDetailUrl)) {
                            NovelUtils.openBrowserUrl(controller.backupDetailUrl);
                        }
                        controller.track("addetailurl");
                    } else {
                        if (!TextUtils.isEmpty(controller.adUrl)) {
                            NovelUtils.openBrowserUrl(controller.adUrl);
                            controller.track("adurl");
                        } else {
                            // With no adUrl the tap returns before the report, so nothing is
                            // tracked or reported.
                            return;
                        }
                    }
                } else {
                    // When the ad is clickable, a non-empty detailUrl is opened whatever the
                    // playback position.
                    NovelUtils.openBrowserUrl(controller.detailUrl);
                    controller.track("addetailurl");
                }
                controller.report(AdScene.NOVELDETAIL, CardElement.VIDEO);
                return;
            }

            // When the config is null or not clickable, the position is ignored: detailUrl is
            // opened if set, otherwise adUrl, otherwise the tap ends without a report.
            if (TextUtils.isEmpty(controller.detailUrl)) {
                if (!TextUtils.isEmpty(controller.adUrl)) {
                    NovelUtils.openBrowserUrl(controller.adUrl);
                    controller.track("adurl");
                } else {
                    return;
                }
            } else {
                NovelUtils.openBrowserUrl(controller.detailUrl);
                controller.track("addetailurl");
            }
            controller.report(AdScene.NOVELDETAIL, CardElement.VIDEO);
        }
    }

    public void setHandlerEvent(final AdDownloadMode downloadMode) {
        try {
            // Removing the previous tasks first keeps at most one hide task and one tail task
            // pending across repeated calls.
            if (hideHandler != null && hideTask != null) {
                hideHandler.removeCallbacks(hideTask);
            }
            hideTask = new HideMaskTask(this);
            // new Handler() binds to the calling thread's Looper and throws on a thread that has
            // none; the catch below logs that error instead of letting it propagate.
            hideHandler = new Handler();
            // The mask is hidden 3000 ms after this call.
            hideHandler.postDelayed(hideTask, 3000L);

            if (tailHandler != null && tailTask != null) {
                tailHandler.removeCallbacks(tailTask);
            }
            tailTask = new Runnable() {
                @Override
                public void run() {
                    NovelAdVvMaskLayerViewLarge.getPlayConfig(NovelAdVvMaskLayerViewLarge.this);
                }
            };
            tailHandler = new Handler();
            // The tail task runs 7500 ms after the call, 4500 ms after the hide task.
            tailHandler.postDelayed(tailTask, 7500L);
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }
}
