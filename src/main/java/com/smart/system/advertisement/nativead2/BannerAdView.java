/*
 * A banner and interstitial view that inflates its layout, exposes the inner views as public
 * fields, and shows a close button only for ad type 6. The listener constructor chains down to the
 * four-argument one, which inflates and decides the close button from the config passed along,
 * then stores the config, source id and listener that a close click reads.
 */
package com.smart.system.advertisement.nativead2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pw.view.NativeAdContainer;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
 * 横幅和插屏 view
 */
public class BannerAdView extends AdBaseView {

    public NativeAdContainer adContainer;

    public ViewGroup layoutContainer;
    public ImageView iconView;
    public ImageView logoView;
    public TextView titleView;
    public TextView descView;
    public ImageButton closeButton;
    private JJAdManager.ADBannerListener listener;

    /**
     * Config, source id and listener are assigned only after the chained constructor returns; the
     * close handler reads them at click time, so it sees these values.
     */
    public BannerAdView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.ADBannerListener listener) {
        this(context, null,
                adConfigData);
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
        this.listener = listener;
    }

    /**
     * 广告类型为 6 时显示关闭按钮
     */
    private boolean showsCloseButton(AdConfigData data) {
        // A null config hides the close button.
        if (data == null) return false;
        return data.adType == 6;
    }

    /**
     * When the view is built without the listener constructor, listener stays null and a close
     * click only reports the close.
     */
    public BannerAdView(Context context, AttributeSet attrs,
                        AdConfigData adConfigData) {
        this(context, attrs, 0,
                adConfigData);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr,
                        AdConfigData adConfigData) {
        this(context, attrs, defStyleAttr, 0,
                adConfigData);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr,
                        int defStyleRes,
                        AdConfigData adConfigData) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflated with attachToRoot true, so view is this view itself and each lookup below
        // searches the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.plb_banner_ad, this, true);
        adContainer = view.findViewById(R.id.native_ad_container);
        layoutContainer = view.findViewById(R.id.native_layout);
        iconView = view.findViewById(R.id.native_icon);
        logoView = view.findViewById(R.id.native_logo);
        titleView = view.findViewById(R.id.native_title);
        descView = view.findViewById(R.id.native_desc);
        closeButton = view.findViewById(R.id.native_close);
        // Uses the argument rather than mAdConfigData, which the listener constructor assigns only
        // after this returns.
        if (showsCloseButton(adConfigData)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug("PlbBannerView", "onClick -> ad close");
                    // Reports the close with the stored config and source id, then tells the
                    // listener; the view itself is not removed here.
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                    if (listener != null) {
                        listener.onAdClose();
                    }
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space.
            closeButton.setVisibility(View.GONE);
        }
    }
}
