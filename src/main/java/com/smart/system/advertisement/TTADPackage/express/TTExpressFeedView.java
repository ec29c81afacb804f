/*
 * Wraps a template feed ad: showExpressAd moves the ad's rendered view into the container inflated
 * from tt_express_inter_ad_view, and onDestroy releases the ad after the base class cleanup.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;

public class TTExpressFeedView extends AdBaseView
{
    private FrameLayout adContainer;
    /**
     * Kept only so onDestroy can release the ad.
     */
    private TTNativeExpressAd expressAd;
    public TTExpressFeedView(Context context, AdConfigData mAdConfigData, String mFromId) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
    }

    public TTExpressFeedView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TTExpressFeedView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        this(context, attrs, defStyleAttr, 0);
    }

    public TTExpressFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(getContext()).inflate(
                R.layout.tt_express_inter_ad_view, this, true);
        // Container that receives the ad's rendered view.
        this.adContainer = findViewById(R.id.inter_ad_view);
    }


    public void showExpressAd(TTNativeExpressAd ad) {
        // Android refuses to add a view that already has a parent, so the rendered view is
        // detached from any earlier holder before being added here.
        this.expressAd = ad;
        if(ad.getExpressAdView().getParent() != null) {
            ((ViewGroup) ad.getExpressAdView().getParent()).removeView(ad.getExpressAdView());
        }
        adContainer.addView(ad.getExpressAdView());
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if one was shown.
        super.onDestroy();
        if(expressAd != null) {
            expressAd.destroy();
        }
    }
}
