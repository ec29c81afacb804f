/*
 * Hosts one qq.e native express ad inside an inflated container. Callers add the ad with
 * addExpressAdView, then call renderAd, which does nothing until an ad has been added. onDestroy
 * destroys the ad, drops the reference and removes every child, including the inflated layout. The
 * close button starts hidden and is exposed through a getter and a public field so callers can
 * show it.
 */
package com.smart.system.advertisement.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

/**
 * gdt native express ad view
 */
public class ExpressAdView extends BaseNativeAdView
{
    private NativeExpressADView expressAdView;
    private FrameLayout adContainer;
    public ImageButton closeButton;


    public ExpressAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
    }

    public ExpressAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpressAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(getContext()).inflate(R.layout.gdt_native_express, this, true);

        adContainer = (FrameLayout) findViewById(R.id.ad_container);

        closeButton = (ImageButton) findViewById(R.id.close_button);
        // This class never makes the button visible again, so showing it is up to the caller.
        closeButton.setVisibility(GONE);
    }

    public ImageButton getClose_button() {
        return closeButton;
    }


    public void addExpressAdView(NativeExpressADView adView) {
        // Emptying the container before adding keeps a single express ad in it, so renderAd and
        // onDestroy act on the same ad that is displayed.
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        adContainer.addView(adView);
        adContainer.setVisibility(VISIBLE);
        // The base class receives the ad through setPartnerAd before it is kept for renderAd and
        // onDestroy.
        setPartnerAd(adView);
        this.expressAdView = adView;
    }


    public void renderAd() {
        if (expressAdView != null) {
            expressAdView.render();
        }
    }


    @Override
    public void onDestroy() {
        if (expressAdView != null) {
            expressAdView.destroy();
            expressAdView = null;
        }
        adContainer.removeAllViews();
        // The inflated layout is detached too, so the container no longer sits in this view after
        // destruction.
        removeAllViews();
    }

    @Override
    public void destoryViewAddScreenFailed() {
        // A failed screen add runs the same teardown as a normal destroy.
        onDestroy();
    }
}
