/*
 * Renders the end frame of a large novel video ad: icon, name, description, grade text, rating
 * stars, a count text and download, next-page and replay buttons, all looked up from its layout in
 * findViews. bindListeners sends taps on the view itself and on the icon, name, next-page and
 * replay buttons to onClick. onClick passes each tap to the AdCallback listener, cast to
 * EndFrameAdController; a replay tap also rewinds videoPlayer. applyTheme picks day or night
 * colours and loads imageUrl into the icon. listener, videoPlayer and imageUrl are public fields
 * that this class never sets.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvNextPageBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvReplayBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.baidu.searchbox.noveladapter.videoplayer.NovelBaseVideoPlayer;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import report.AdReportHelper;
import app.reader.ReaderManager;
import novel.ui.NovelUtils;

import vvad.BaseAdController;
import vvad.EndFrameAdController;

import vvcallback.AdCallback;

public class NovelAdVvEndFrameLayerViewLarge extends BaseNovelCustomView {
    public View rootLayout;
    public NovelContainerImageView iconView;
    public NovelNoPaddingTextView nameView;
    public NovelDownloadBtnDefaultView downloadButton;
    public NovelAdVvNextPageBtnView nextPageButton;
    public NovelAdVvReplayBtnView replayButton;
    public NovelNoPaddingTextView descView;
    public NovelNoPaddingTextView gradeView;
    public NovelRatingStarView ratingStarView;
    public NovelNoPaddingTextView numDesView;
    public NovelBaseVideoPlayer videoPlayer;
    public AdCallback listener;
    /**
     * URL that applyTheme loads into iconView; a null or empty value leaves the icon untouched, so
     * it must be set before the theme is applied for the icon to show.
     */
    public String imageUrl;


    public NovelAdVvEndFrameLayerViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // The view itself is registered too, so a tap anywhere outside the registered children
        // reaches onClick and falls to the onOtherClick branch. downloadButton is not registered
        // here, so its taps never come through this onClick.
        setOnClickListener(this);
        // findViewById returns null when an id is missing from the inflated layout, hence the
        // check before each child is registered.
        if (iconView != null) {
            iconView.setOnClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
        }
        if (nextPageButton != null) {
            nextPageButton.setOnClickListener(this);
        }
        if (replayButton != null) {
            replayButton.setOnClickListener(this);
        }
    }

    @Override
    public void findViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);
        iconView = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameView = (NovelNoPaddingTextView) findViewById(R.id.tv_name);
        downloadButton = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn);
        nextPageButton = (NovelAdVvNextPageBtnView) findViewById(R.id.novel_next_page_btn);
        replayButton = (NovelAdVvReplayBtnView) findViewById(R.id.novel_replay_btn);
        descView = (NovelNoPaddingTextView) findViewById(R.id.tv_desc);
        LinearLayout gradeLl = (LinearLayout) findViewById(R.id.ll_grade);
        gradeView = (NovelNoPaddingTextView) findViewById(R.id.tv_grade_text);
        ratingStarView = (NovelRatingStarView) findViewById(R.id.nrs_grade_star);
        numDesView = (NovelNoPaddingTextView) findViewById(R.id.tv_num_des);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_end_frame_layer_large;
    }

    @Override
    public void applyTheme() {
        // At night the background is black at alpha 0xcc and text is white at alpha 0x7f; by day
        // the background is black at alpha 0x99 and text is opaque white.
        boolean isNightMode = isNightMode();
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(isNightMode ? 0xcc000000 : 0x99000000);
        }
        if (iconView != null && !TextUtils.isEmpty(imageUrl)) {
            iconView.setImageURI(imageUrl);
        }
        if (nameView != null) {
            nameView.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }
        if (descView != null) {
            descView.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }
        if (gradeView != null) {
            gradeView.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }
        if (numDesView != null) {
            numDesView.setTextColor(isNightMode ? 0x7fffffff : 0xffffffff);
        }

        if (ratingStarView != null) {
            // Both star drawables are set on every theme pass, and they are the same for day and
            // night.
            Drawable colorDrawable = NovelUtils.getResourceDrawable(R.drawable.novel_video_end_frame_color);
            Drawable grayDrawable = NovelUtils.getResourceDrawable(R.drawable.novel_video_end_frame_gray);
            ratingStarView.setStarColorDrawable(colorDrawable);
            ratingStarView.setStarGrayDrawable(grayDrawable);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Taps are matched by identity against the fields filled in findViews. Every branch that
        // uses the listener casts it to EndFrameAdController, so a non-null listener has to be of
        // that type.
        if (v == iconView) {
            if (listener != null) {
                ((EndFrameAdController) listener).onIconClick();
            }
        } else if (v == nameView) {
            if (listener != null) {
                ((EndFrameAdController) listener).onNameClick();
            }
        } else if (v == nextPageButton) {
            if (listener != null) {
                ((EndFrameAdController) listener).onNextPageClick();
            }
        } else if (v == replayButton) {
            // Replay rewinds to 0 and restarts playback even when no listener is set; tracking and
            // the report happen only when a listener is present.
            if (videoPlayer != null) {
                videoPlayer.seekTo(0);
                videoPlayer.start();
            }
            if (listener != null) {
                BaseAdController controller = (EndFrameAdController) listener;
                controller.track("replay");
                // Reported as a tail replay button click in the feed page scene, carrying the
                // controller's extInfo.
                AdReportHelper.reportClick(AdScene.FEEDPAGE_TAIL, CardElement.TAIL_REPLAY_BUTTON, controller.extInfo);
            }
        } else {
            if (listener != null) {
                ((EndFrameAdController) listener).onOtherClick();
            }
        }
    }
}
