/*
 * Draws the layer shown at the end of a horizontal video ad: an icon, a name, a download button
 * and an optional next-page button over a translucent background. The EndFrameAdController in
 * listener decides whether the next-page button shows and receives every click. onClick routes
 * each click to the icon, name, next-page or other handler. findViews reads
 * listener.nextPageEnabled, so set the listener before the views are looked up or that visibility
 * is not applied. applyTheme sets the background alpha and text color for day or night and loads
 * iconUrl.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import vvad.EndFrameAdController;

public class NovelAdHvEndFrameLayerView extends BaseNovelCustomView {

    /**
     * May be null. Every click path checks it, so clicks do nothing until it is set.
     */
    public EndFrameAdController listener;

    public View rootLayout;
    public NovelContainerImageView iconView;
    public NovelNoPaddingTextView nameView;
    public NovelAdHvNextPageBtnView nextPageBtn;
    public String iconUrl;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public NovelAdHvEndFrameLayerView(Context context, AttributeSet attrs) {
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
        // The root registers too, so taps anywhere else on the layer reach onClick and end up in
        // onOtherClick.
        setOnClickListener(this);
        if (iconView != null) {
            iconView.setOnClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
        }
        if (nextPageBtn != null) {
            nextPageBtn.setOnClickListener(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_end_frame_layer;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();
        if (rootLayout != null) {
            // Black with alpha: night uses 0xcc (about 80% opaque) and day uses 0x99 (about 60%).
            int bgColor = isNightMode ? 0xcc000000 : 0x99000000;
            rootLayout.setBackgroundColor(bgColor);
        }
        // The icon loads only when iconUrl is non-empty. An empty URL leaves the previous image in
        // place.
        if (iconView != null && !TextUtils.isEmpty(iconUrl)) {
            iconView.setImageURI(iconUrl);
        }
        if (nameView != null) {
            // At night the text is white with alpha 0x7F, about half opacity. By day it is opaque
            // white.
            int textColor = isNightMode ? 0x7Fffffff : 0xFFffffff;
            nameView.setTextColor(textColor);
        }
    }

    @Override
    public void findViews() {
        rootLayout = findViewById(R.id.end_frame_root_layout);
        iconView = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        nameView = (NovelNoPaddingTextView) findViewById(R.id.tv_name);
        NovelDownloadBtnDefaultView downloadBtn = (NovelDownloadBtnDefaultView) findViewById(R.id.novel_btn);
        nextPageBtn = (NovelAdHvNextPageBtnView) findViewById(R.id.novel_next_page_btn);
        if (listener != null && nextPageBtn != null) {
            // If the listener is still null here, the button keeps the visibility its layout gives
            // it.
            nextPageBtn.setVisibility(listener.nextPageEnabled ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The final else handles the root view and any other view that uses this listener.
        if (v == null) {
            return;
        }

        if (v == iconView) {
            if (listener != null) {
                listener.onIconClick();
            }
        } else if (v == nameView) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (v == nextPageBtn) {
            if (listener != null) {
                listener.onNextPageClick();
            }
        } else {
            if (listener != null) {
                listener.onOtherClick();
            }
        }
    }

}
