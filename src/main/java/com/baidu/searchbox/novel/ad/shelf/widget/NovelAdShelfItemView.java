/*
 * Renders a shelf-style ad card. findViews gets the picture, video badge, name, description, sign
 * and download views from the item layout, and bindListeners sends clicks and long clicks on those
 * children and on the card itself back to this view. applyTheme loads imageUrl into both picture
 * views and sets day or night colors and icons. Callers must set the public fields imageUrl and
 * hasVideo before applyTheme runs, because applyTheme reads them. The click handler is empty and
 * long clicks are consumed.
 */
package com.baidu.searchbox.novel.ad.shelf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import novel.ui.NovelUtils;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelAdShelfItemView extends BaseNovelCustomView implements View.OnLongClickListener {

    /**
     * applyTheme sets a video badge icon only when this is true. When false, videoSignView keeps
     * whatever image its layout gives it.
     */
    public boolean hasVideo;

    public FrameLayout picLayout;
    public NovelContainerImageView picBgView;
    public NovelContainerImageView picView;
    public ImageView videoSignView;
    public TextView nameText;
    public TextView descText;
    public TextView signText;

    public View downloadLayout;
    public ImageView downloadIcon;
    public TextView downloadDescText;

    /**
     * Read by applyTheme for both picView and picBgView, so a new value shows only after
     * applyTheme runs again.
     */
    public String imageUrl;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public NovelAdShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // Each child is null-checked because findViewById returns null when the layout has no view
        // with that id. Every view shares this one listener, so onClick and onLongClick must tell
        // them apart by their View argument.
        if (picView != null) {
            picView.setOnClickListener(this);
            picView.setOnLongClickListener(this);
        }

        if (nameText != null) {
            nameText.setOnClickListener(this);
            nameText.setOnLongClickListener(this);
        }

        if (descText != null) {
            descText.setOnClickListener(this);
            descText.setOnLongClickListener(this);
        }

        if (signText != null) {
            signText.setOnClickListener(this);
            signText.setOnLongClickListener(this);
        }

        if (downloadIcon != null) {
            downloadIcon.setOnClickListener(this);
            downloadIcon.setOnLongClickListener(this);
        }

        if (downloadLayout != null) {
            downloadLayout.setOnClickListener(this);
            downloadLayout.setOnLongClickListener(this);
        }

        // The card itself also registers, so taps outside the children reach the same handlers.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no other long-click handling or context menu
        // follows.
        return true;
    }

    @Override
    public void findViews() {
        picLayout = (FrameLayout) findViewById(R.id.fl_shelf_pic_layout);
        picBgView = (NovelContainerImageView) findViewById(R.id.ad_shelf_pic_bg);
        picView = (NovelContainerImageView) findViewById(R.id.ad_shelf_pic);
        videoSignView = (ImageView) findViewById(R.id.ad_shelf_video_sign);
        nameText = (TextView) findViewById(R.id.ad_shelf_name);
        descText = (TextView) findViewById(R.id.ad_shelf_desc);
        signText = (TextView) findViewById(R.id.ad_shelf_sign);
        downloadLayout = findViewById(R.id.ll_ad_shelf_download_layout);
        downloadIcon = (ImageView) findViewById(R.id.ad_shelf_download_icon);
        downloadDescText = (TextView) findViewById(R.id.ad_shelf_download_desc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_shelf_item;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        // The picture loads only when its FrameLayout container was also found. The background
        // copy also needs picBgView.
        if (picView != null && picLayout != null) {
            picView.setImageURI(imageUrl);
            if (picBgView != null) {
                // The same URL goes to the background view through NovelUtils.loadImage, with 66
                // as its third argument.
                NovelUtils.loadImage(picBgView, imageUrl, 66);
            }
        }

        if (nameText != null) {
            // Colors are opaque ARGB ints, and night mode uses dimmer grays. For example, the name
            // changes from black 0xFF000000 to gray 0xFF666666.
            nameText.setTextColor(isNightMode ? 0xFF666666 : 0xFF000000);
        }
        if (descText != null) {
            descText.setTextColor(isNightMode ? 0xFF555555 : 0xFF666666);
        }
        if (signText != null) {
            signText.setTextColor(isNightMode ? 0xFF444444 : 0xFF999999);
        }
        if (downloadIcon != null) {
            int iconResId = isNightMode ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day;
            downloadIcon.setImageResource(iconResId);
        }
        if (downloadDescText != null) {
            // The download text switches between two fully opaque orange-red tones, darker at
            // night.
            downloadDescText.setTextColor(isNightMode ? 0xFF772314 : 0xFFFF5519);
        }

        if (hasVideo && videoSignView != null) {
            int videoResId = isNightMode ? R.drawable.novel_ic_ad_shelf_video_sign_night : R.drawable.novel_ic_ad_shelf_video_sign_day;
            videoSignView.setImageResource(videoResId);
        }
    }
}
