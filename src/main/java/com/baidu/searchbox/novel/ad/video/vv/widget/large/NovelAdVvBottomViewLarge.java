/*
 * The large bottom bar of the vv ad video, showing an app icon, a name, a title and one action
 * button, either download or detail. findViews fills the child fields, and bind loads the data,
 * picks the button and calls applyTheme before showing the bar. applyTheme reloads the icon and
 * recolours the text. Clicks on the icon, name, title and the bar itself go through onClick to the
 * AdActionListener saved by bind, while the action button gets its own listener that wraps the
 * AdClickListener.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDetailBtnView;
import com.baidu.searchbox.novel.ad.video.vv.widget.NovelAdVvBottomDownloadBtnView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novel.common.widget.NovelNoPaddingTextView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.readerad.BannerImageLoader;

import vvclick.DetailClickListener;
import vvclick.DownloadClickListener;

import download.AdDownloadMode;

import adlistener.AdActionListener;
import novel.ad.video.AdClickListener;

import app.runtime.NightModeUtils;

public class NovelAdVvBottomViewLarge extends BaseNovelCustomView {
    /**
     * This is set only in bind, so until then every onClick branch finds it null and does nothing.
     */
    public AdActionListener listener;
    public ImageView mIconBitmap;
    public NovelContainerImageView mIconImage;
    public TextView mName;
    public NovelAdVvBottomDetailBtnView mNovelAdVvBottomDetailBtnView;
    public NovelAdVvBottomDownloadBtnView mNovelAdVvBottomDownloadBtnView;
    public NovelNoPaddingTextView mTitle;
    /**
     * mUrl and mUseBitmap are kept so applyTheme can reload the icon from the same URL by the same
     * path bind used. mUseBitmap chooses between mIconBitmap and mIconImage.
     */
    public String mUrl;
    public boolean mUseBitmap;

    public NovelAdVvBottomViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    public void bind(boolean useBitmap, String iconUrl, String name, String title, AdDownloadMode downloadMode, AdClickListener clickListener, AdActionListener listener, NovelAdInnerDetailBtnView.Callback detailCallback, NovelAdVvBottomDownloadBtnView.Callback downloadCallback) {
        this.mUseBitmap = useBitmap;
        this.mUrl = iconUrl;
        // When useBitmap is true, the URL goes to BannerImageLoader even if it is empty. The other
        // path skips a null or empty URL and leaves mIconImage unchanged.
        if (this.mUseBitmap) {
            ImageView imageView = this.mIconBitmap;
            if (imageView != null) {
                BannerImageLoader.loadBitmap(imageView, this.mUrl);
                this.mIconBitmap.setVisibility(View.VISIBLE);
            }
        } else {
            NovelContainerImageView novelContainerImageView = this.mIconImage;
            if (novelContainerImageView != null && !TextUtils.isEmpty(this.mUrl)) {
                this.mIconImage.setImageURI(this.mUrl);
                this.mIconImage.setVisibility(View.VISIBLE);
            }
        }
        TextView textView = this.mName;
        if (textView != null) {
            textView.setText(name);
        }
        NovelNoPaddingTextView novelNoPaddingTextView = this.mTitle;
        if (novelNoPaddingTextView != null) {
            novelNoPaddingTextView.setTextNoPadding(title);
        }
        // A non-null downloadMode selects the download button and detailCallback is ignored. A
        // null downloadMode selects the detail button and downloadCallback is ignored. If the
        // chosen button's view is missing, no button is shown.
        if (downloadMode != null) {
            if (this.mNovelAdVvBottomDownloadBtnView != null) {
                this.mNovelAdVvBottomDownloadBtnView.setDownloadMode(downloadMode);
                downloadMode.refreshState();
                // The button's listener wraps this view and clickListener, not the
                // AdActionListener stored below, so button clicks take a separate route from
                // onClick.
                this.mNovelAdVvBottomDownloadBtnView.setListener(new DownloadClickListener(this, clickListener));
                this.mNovelAdVvBottomDownloadBtnView.setCallback(downloadCallback);
                this.mNovelAdVvBottomDownloadBtnView.setVisibility(View.VISIBLE);
            }
        } else if (this.mNovelAdVvBottomDetailBtnView != null) {
            this.mNovelAdVvBottomDetailBtnView.setOnClickListener(new DetailClickListener(this, clickListener));
            this.mNovelAdVvBottomDetailBtnView.setCallback(detailCallback);
            this.mNovelAdVvBottomDetailBtnView.setVisibility(View.VISIBLE);
        }
        // The listener is stored after the buttons are wired and before applyTheme, which does not
        // read it.
        this.listener = listener;
        applyTheme();
        setVisibility(View.VISIBLE);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {
    }

    /**
     * The icon, name and title are used without null checks, so findViews must have found all
     * three or this throws NullPointerException. mIconBitmap is not registered, so onClick never
     * receives it as v.
     */
    @Override
    public void bindListeners() {
        setOnClickListener(this);
        this.mIconImage.setOnClickListener(this);
        this.mName.setOnClickListener(this);
        this.mTitle.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        this.mIconBitmap = (ImageView) findViewById(R.id.iv_icon_bitmap);
        this.mIconImage = (NovelContainerImageView) findViewById(R.id.sdv_icon);
        this.mName = (TextView) findViewById(R.id.tv_name);
        this.mTitle = (NovelNoPaddingTextView) findViewById(R.id.tv_title);
        this.mNovelAdVvBottomDetailBtnView = (NovelAdVvBottomDetailBtnView) findViewById(R.id.bottom_detail_btn_view);
        this.mNovelAdVvBottomDownloadBtnView = (NovelAdVvBottomDownloadBtnView) findViewById(R.id.bottom_download_btn_view);
    }

    public void refreshButtons() {
        // Only a visible button is animated, so the hidden one of the pair is left
        // alone.
        if (this.mNovelAdVvBottomDetailBtnView != null && this.mNovelAdVvBottomDetailBtnView.getVisibility() == View.VISIBLE) {
            this.mNovelAdVvBottomDetailBtnView.animateColors();
        }
        if (this.mNovelAdVvBottomDownloadBtnView != null && this.mNovelAdVvBottomDownloadBtnView.getVisibility() == View.VISIBLE) {
            this.mNovelAdVvBottomDownloadBtnView.animateColors();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_large;
    }

    /**
     * Night mode here comes from NightModeUtils.isActive rather than the base class's isNightMode.
     * The icon is reloaded on every call, repeating what bind did, so a theme change redraws it.
     * Before bind, mUrl is null and mUseBitmap is false, so the icon step is skipped.
     */
    @Override
    public void applyTheme() {
        boolean mode = NightModeUtils.isActive();
        if (this.mUseBitmap) {
            if (this.mIconBitmap != null) {
                BannerImageLoader.loadBitmap(this.mIconBitmap, this.mUrl);
                this.mIconBitmap.setVisibility(View.VISIBLE);
            }
        } else if (this.mIconImage != null && !TextUtils.isEmpty(this.mUrl)) {
            this.mIconImage.setImageURI(this.mUrl);
            this.mIconImage.setVisibility(View.VISIBLE);
        }
        if (this.mName != null) {
            // The name is 0xFF999999 grey by night and opaque white by day. The title below uses
            // 0x7FFFFFFF, a half-alpha white, by night and opaque white by day.
            this.mName.setTextColor(mode ? -6710887 : -1);
        }
        if (this.mTitle != null) {
            this.mTitle.setTextColor(mode ? Integer.MAX_VALUE : -1);
        }
    }

    @Override
    public void onClick(View v) {
        // v is compared by identity in a fixed order. Any other view, including this bar itself,
        // falls through to the last branch and reports onAdClick. A null listener silences every
        // branch.
        if (v == null) {
            return;
        }
        if (v == this.mIconImage) {
            if (this.listener != null) {
                this.listener.onIconClick();
            }
        } else if (v == this.mName) {
            if (this.listener != null) {
                this.listener.onNameClick();
            }
        } else if (v == this.mTitle) {
            if (this.listener != null) {
                this.listener.onTitleClick();
            }
        } else if (this.listener != null) {
            this.listener.onAdClick();
        }
    }
}
