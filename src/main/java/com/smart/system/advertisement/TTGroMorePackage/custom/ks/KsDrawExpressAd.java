/*
 * Wraps one loaded Kuaishou draw ad as a mediation express draw ad. The constructor maps its
 * interaction type, sets a client-bid price when needed and passes the ad's show, click and video
 * events to the mediation callbacks. render builds the ad view and reports success with the size
 * given at construction. getExpressView returns that view, so it is null until render has run.
 */
package com.smart.system.advertisement.TTGroMorePackage.custom.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw.MediationCustomDrawAd;
import com.kwad.sdk.api.KsDrawAd;
import com.smart.system.advertisement.debug.AdLogger;

/**
 * 快手Draw模板广告
 */
public class KsDrawExpressAd extends MediationCustomDrawAd {
    private static final String TAG = "KsDrawExpressAd";

    private Context mContext;
    private KsDrawAd mKsDrawAd;

    private View mView;
    private int mWidth;
    private int mHeight;

    public KsDrawExpressAd(Context context, KsDrawAd ksDrawAd, int width, int height) {
        this.mKsDrawAd = ksDrawAd;
        this.mWidth = width;
        this.mHeight = height;

        // Interaction type 1 maps to 4, type 2 maps to 3, and any other value maps to -1.
        if(mKsDrawAd.getInteractionType()==1){
            setInteractionType(4);
        }else if(mKsDrawAd.getInteractionType()==2){
            setInteractionType(3);
        }else {
            setInteractionType(-1);
        }


        setExpressAd(true);

        // Only the application context is kept; with a null context, mContext stays null.
        if (context != null) {
            mContext = context.getApplicationContext();
        }

        //client bidding: report the Kuaishou ecpm as bidding price
        if (isClientBidding()) {
            // The raw Kuaishou eCPM is passed unchanged, without the clamp to 0 that the loaders
            // apply.
            setBiddingPrice(ksDrawAd.getECPM());
        }

        mKsDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {

            @Override
            public void onAdShow() {

                callAdShow();
            }

            @Override
            public void onAdClicked() {
                callAdClick();

            }

            @Override
            public void onVideoPlayStart() {
                callVideoStart();
            }

            @Override
            public void onVideoPlayPause() {
                callVideoPause();
            }

            @Override
            public void onVideoPlayResume() {
                callVideoResume();
            }

            @Override
            public void onVideoPlayEnd() {
                callVideoCompleted();
                AdLogger.logDebug(TAG, "draw Ks --- onVideoPlayEnd。。。。");

            }

            @Override
            public void onVideoPlayError() {
                // The Kuaishou callback carries no error details, so a fixed code and message are
                // reported.
                callVideoError(9999, "error");
                AdLogger.logDebug(TAG, "draw Ks --- onVideoPlayError。。。。");

            }
        });

    }

    @Override
    public View getExpressView() {
        return mView;
    }

    @Override
    public void onDestroy() {
        // Clears the ad reference that render reads.
        mKsDrawAd = null;
    }

    @Override
    public void render() {
        mView = mKsDrawAd.getDrawView(mContext);

        // Success is reported with the width and height given to the constructor, not with a
        // measured size of the view.
        callRenderSuccess(mWidth, mHeight);

    }
}
