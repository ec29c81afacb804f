/*
 * Hosts a draw-style feed ad inside this view. renderAdView inflates a layout into the view,
 * detaches the ad's own view from any earlier parent and places it full size in the inner
 * container. onDestroy destroys the ad, removes the children and detaches this view from its
 * parent.
 */
package com.smart.system.advertisement.feed2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;

public class DrawExpressFeedAdView extends AdBaseView<TTDrawFeedAd> {
    private TTDrawFeedAd drawAd;
    private ViewGroup container;

    public DrawExpressFeedAdView(Context context, AdConfigData mAdConfigData, String mFromId) {
        // Chains to the attribute constructor with no attributes, then sets the inherited config
        // and source id fields.
        this(context,null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
    }

    public DrawExpressFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawExpressFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DrawExpressFeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A view can have only one parent, so it is removed from its old one before addView; with a
     * null view or a parent that is not a ViewGroup, nothing happens.
     */
    public static void removeFromParent(View v) {
        if (v != null) {
            ViewParent p = v.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(v);
            }
        }
    }

    public DrawExpressFeedAdView renderAdView(TTDrawFeedAd drawAd) {
        setPartnerAd(drawAd);
        this.drawAd = drawAd;
        AdLogger.logDebug("TTGroExpressFeedAdView", "renderAdView --> adType=");

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot true adds the layout as a child of this view; findViewById
        // then looks up the inner container inside it.
        container = (ViewGroup) inflater.inflate(R.layout.listitem_ad_draw_express, this, true).findViewById(R.id.iv_listitem_express);

        View adView = drawAd.getAdView();
        // A null ad view leaves the container empty, but the method still returns this.
        if (adView != null) {
            removeFromParent(adView);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.removeAllViews();
            container.addView(adView, p);
        }

        return this;
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug("TTGroExpressFeedAdView", "onDestroy");

        // The null check plus clearing the field means a second onDestroy skips destroy.
        if (drawAd != null) {
            drawAd.destroy();
            drawAd = null;
        }

        setOnClickListener(null);

        removeAllViews();

        if(getParent() instanceof ViewGroup){
            ((ViewGroup) getParent()).removeView(this);
        }
    }



}
