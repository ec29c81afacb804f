/*
 * Deprecated card shown on the video mask, with an app icon, name, title and close button on a
 * rounded background. The card is itself the click listener for the five views wired in
 * bindListeners, and only the close button has an effect: it hides the card. applyTheme reads
 * night mode from NightModeUtils rather than from the base isNightMode().
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.runtime.NightModeUtils;

@Deprecated
public class NovelAdVvMaskLayerCardView extends BaseNovelCustomView {

    public RelativeLayout rootLayout;
    public NovelContainerImageView iconImage;
    public TextView nameText;
    public TextView titleText;
    public ImageView closeButton;

    /**
     * applyTheme loads this into iconImage only when it is neither null nor empty; otherwise the
     * image is left as it is.
     */
    public String iconUrl;

    public NovelAdVvMaskLayerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_mask_layer_card;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        rootLayout = findViewById(R.id.root_layout);
        iconImage = findViewById(R.id.sdv_icon);
        nameText = findViewById(R.id.tv_name);
        titleText = findViewById(R.id.tv_title);
        NovelDownloadBtnDefaultView cardBtnView = findViewById(R.id.card_btn);
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        // There are no null checks here, so findViews must have found all five views before this
        // runs.
        rootLayout.setOnClickListener(this);
        iconImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void applyTheme() {
        // Every color and drawable below is picked from this one flag, read once per pass.
        boolean isNightMode = NightModeUtils.isActive();

        if (rootLayout != null) {
            rootLayout.setBackgroundResource(isNightMode ?
                    R.drawable.novel_bg_shape_color_ff222222_corners_8_5
                    : R.drawable.novel_bg_shape_color_f2ffffff_corners_8_5);
        }
        // setImageURI runs again on each theme pass while a URL is set.
        if (iconImage != null && !TextUtils.isEmpty(iconUrl)) {
            iconImage.setImageURI(iconUrl);
        }
        if (nameText != null) {
            nameText.setTextColor(isNightMode ? 0xFF666666 : 0xFF000000);
        }
        if (titleText != null) {
            titleText.setTextColor(isNightMode ? 0xFF444444 : 0xFF333333);
        }
        if (closeButton != null) {
            closeButton.setImageResource(isNightMode ?
                    R.drawable.novel_ic_video_card_close_icon_night
                    : R.drawable.novel_ic_video_card_close_icon_day);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == rootLayout
                || v == iconImage
                || v == nameText
                || v == titleText) {

        } else if (v == closeButton) {
            // GONE hides the whole card, not just the button, and frees its layout space.
            setVisibility(GONE);
        }
    }
}
