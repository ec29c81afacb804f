/*
 * Wraps an ATBannerView inside an inflated banner layout and reports its clicks and closes to
 * AdStatistics. The constructors inflate the layout and keep its ad container and close button.
 * bindBanner then moves the banner into that container and wires up the click and close handlers.
 * Closing runs onDestroy before the close report and the listener callback, so the banner is
 * released and this view is detached first.
 */
package com.smart.system.advertisement.partner.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.anythink.banner.api.ATBannerView;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

public class BannerAdView extends AdBaseView {
    private static String TAG = BannerAdView.class.getSimpleName();

    private FrameLayout container;
    private ImageButton closeButton;
    boolean clicked;
    private ATBannerView bannerView;

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }




    /**
     * Used when the view is created in code. The config and fromId stored here are what the click
     * and close reports read later, so they must be set before the handlers from bindBanner fire.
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
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The layout is inflated with this view as its attached root, so the ad container and
        // close button are looked up under it.
        View view = inflater.inflate(R.layout.tt_banner_layout, this, true);
        container =  view.findViewById(R.id.ad_container);
        LinearLayout clearLayout = (LinearLayout) view.findViewById(R.id.clear_layout);

        closeButton = (ImageButton) view.findViewById(R.id.close_button);
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy");
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        setOnClickListener(null);
        clearContainer();
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void bindBanner(boolean customStyle, ATBannerView Adbanner, final JJAdManager.ADBannerListener listener) {
        AdLogger.logDebug(TAG, "bannerView.");
        bannerView = Adbanner;
        container.removeAllViews();
        // An Android view can have only one parent, so a banner still attached elsewhere is
        // detached before it is added here; otherwise addView would throw.
        if (bannerView.getParent() != null) {
            AdBaseView.removeFromParent(bannerView);
        }

        container.addView(bannerView);
        // The click listener sits on this wrapper view, not on the banner itself, and it sets
        // clicked before reporting.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.logDebug(TAG, "bmob ad click ->");
                clicked = true;
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAndNotify(getContext(), mAdConfigData, mFromId, listener);
            }
        });
    }

    /**
     * Order matters here. onDestroy first destroys the banner and detaches this view, then the
     * close is reported with the arguments passed in, and the listener, when non-null, is told
     * last.
     */
    public void closeAndNotify(Context context, AdConfigData adConfigData, String fromId, JJAdManager.ADBannerListener listener) {
        onDestroy();
        AdStatistics.reportAdClose(context, adConfigData, fromId);
        if (listener != null) {
            listener.onAdClose();
        }
    }

    public void clearContainer() {
        if (container != null) {
            container.removeAllViews();
        }
    }
}
