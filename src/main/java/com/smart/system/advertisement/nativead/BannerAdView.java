/*
 * Inflates a banner layout into this view and keeps its ad container and close button. showAdView
 * swaps the caller's ad view into the container. The config passed to the three-argument
 * constructor decides, on each showAdView call, whether the close button shows or is removed from
 * layout.
 */
package com.smart.system.advertisement.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * Banner ad view that hosts a single ad view and an optional close button.
 */
public class BannerAdView extends AdBaseView {

    private FrameLayout adContainer;
    private ImageButton closeButton;

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The config and source id are assigned only after the constructor chain has inflated the
     * layout. Nothing reads them until showAdView runs.
     */
    public BannerAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
    }


    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(getContext()).inflate(R.layout.tt_banner_layout, this, true);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        closeButton = (ImageButton) findViewById(R.id.close_button);
    }

    // 仅 adType 为 6 时显示关闭按钮
    private boolean isCloseButtonVisible() {
        if (mAdConfigData == null) {
            return false;
        }
        if (mAdConfigData.adType == 6) {
            return true;
        }
        return false;
    }


    public void showAdView(View adView) {
        // Clearing first keeps at most one ad child, so repeated calls replace the ad instead of
        // stacking ads.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        if (isCloseButtonVisible()) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }
    }
}
