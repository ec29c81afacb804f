/*
 * Renders one advertisement entry in the linear bookshelf list and reports taps on its parts to
 * the ad model. findViews binds the inherited and local view fields from
 * R.layout.novel_view_ad_linear_shelf_item, bindListeners registers this view as the click and
 * long-click handler on those children and itself, and applyTheme colours them and loads the cover
 * image. The fluent setters fill in text and download visibility, and onClick turns a tapped child
 * into a CardElement passed to adInfo.handleAdClick.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelAdShelfItemView;
import com.example.novelaarmerge.R;

import app.ad.track.CardElement;
import novel.ui.NovelUtils;

public class NovelLinearAdShelfItemView extends AbsNovelAdShelfItemView {
    /**
     * Each view field stays null until findViews assigns it, and findViewById gives null when the
     * layout lacks the id, so every use below is null-guarded.
     */
    public TextView nameView;
    public TextView signView;
    public View downloadLayout;

    public ImageView downloadIcon;
    public TextView downloadDesc;
    public View downloadClickArea;

    public NovelLinearAdShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    @Override
    public NovelLinearAdShelfItemView setSourceName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
        return this;
    }

    /**
     * Despite its name, this shows or hides the whole download row rather than an icon; hidden
     * uses GONE so the row gives up its space.
     */
    @Override
    public NovelLinearAdShelfItemView setShowIcon(boolean show) {
        if (downloadLayout != null) {
            downloadLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public NovelLinearAdShelfItemView setDescription(String text) {
        if (signView != null) {
            signView.setText(text);
        }
        return this;
    }

    @Override
    public NovelLinearAdShelfItemView setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Every registered child forwards to the same onClick, which tells them apart by identity, so
     * a new clickable child also needs its own branch there or it will report HOT_AREA.
     */
    @Override
    public void bindListeners() {
        if (templateCover != null) {
            templateCover.setOnClickListener(this);
            templateCover.setOnLongClickListener(this);
        }
        if (nameView != null) {
            nameView.setOnClickListener(this);
            nameView.setOnLongClickListener(this);
        }
        if (titleView != null) {
            titleView.setOnClickListener(this);
            titleView.setOnLongClickListener(this);
        }
        if (signView != null) {
            signView.setOnClickListener(this);
            signView.setOnLongClickListener(this);
        }

        if (downloadClickArea != null) {
            downloadClickArea.setOnClickListener(this);
            downloadClickArea.setOnLongClickListener(this);
        }
        // The item itself is registered last, so taps on parts with no listener of their own land
        // in the HOT_AREA fallback.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void findViews() {
        containerImage = findViewById(R.id.ad_shelf_pic_bg);
        templateCover = findViewById(R.id.ad_shelf_pic);
        shelfIcon = findViewById(R.id.ad_shelf_video_sign);
        nameView = findViewById(R.id.ad_shelf_name);
        titleView = findViewById(R.id.ad_shelf_desc);
        signView = findViewById(R.id.ad_shelf_sign);

        downloadLayout = findViewById(R.id.ll_ad_shelf_download_layout);
        downloadIcon = findViewById(R.id.ad_shelf_download_icon);
        downloadDesc = findViewById(R.id.ad_shelf_download_desc);
        downloadClickArea = findViewById(R.id.ad_shelf_download_click_area);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_linear_shelf_item;
    }

    @Override
    @SuppressLint("PrivateResource")
    public void applyTheme() {
        boolean nightMode = isNightMode();
        if (templateCover != null) {
            templateCover.setStrokeColor(NovelUtils.getResourceColor(R.color.GC59));
            // The cover and the container background load the same imageUrl; the container is only
            // loaded when the cover exists, since it is nested under that check.
            templateCover.setImageURI(imageUrl);
            if (containerImage != null) {
                NovelUtils.loadImage(containerImage, imageUrl, 66);
            }
        }
        if (nameView != null) {
            nameView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }
        if (signView != null) {
            signView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }

        if (downloadIcon != null) {
            downloadIcon.setImageResource(nightMode
                    ? R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_night
                    : R.drawable.novel_ic_ad_inner_download_btn_icon_none_pre_day);
        }
        if (downloadDesc != null) {
            downloadDesc.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
        }

        // The video badge is only refreshed while iconVisible is set; otherwise its existing image
        // is left as is.
        if (iconVisible && shelfIcon != null) {
            shelfIcon.setImageResource(nightMode
                    ? R.drawable.novel_ic_ad_shelf_video_sign_night
                    : R.drawable.novel_ic_ad_shelf_video_sign_day);
        }
    }

    /**
     * Maps the tapped view to the ad element it reports, e.g. a cover tap gives VIDEO when
     * iconVisible is true and IMAGE when false; any tap is dropped while adInfo is null.
     */
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        if (v == templateCover) {
            if (adInfo == null) {
                return;
            }
            adInfo.handleAdClick(this, iconVisible ? CardElement.VIDEO : CardElement.IMAGE);
            return;
        }

        if (v == nameView) {
            if (adInfo == null) {
                return;
            }
            adInfo.handleAdClick(this, CardElement.USERNAME);
            return;
        }

        if (v == titleView) {
            if (adInfo == null) {
                return;
            }
            adInfo.handleAdClick(this, CardElement.TITLE);
            return;
        }

        if (v == signView) {
            if (adInfo == null) {
                return;
            }
            // signView reports ICON, not a text element, so analytics for this row use the ICON
            // slot.
            adInfo.handleAdClick(this, CardElement.ICON);
            return;
        }

        if (v == downloadClickArea) {
            if (adInfo == null) {
                return;
            }
            adInfo.handleAdClick(this, CardElement.BUTTON);
            return;
        }

        // Any other view, in practice this item's own area, counts as a HOT_AREA click.
        if (adInfo == null) {
            return;
        }
        adInfo.handleAdClick(this, CardElement.HOT_AREA);
    }
}
