/*
 * Wraps an SDK express feed ad (ExpressResponse) in an AdBaseView so it can be placed in a feed.
 * render stores the response, binds the interaction, download-window and dislike listeners, and
 * has the SDK render. It then detaches this view from any old parent and adds the SDK's ad view as
 * its only child. Exposure and click callbacks report statistics with the stored config and
 * fromId. Picking a dislike reason removes the view through the load listener and the feed operate
 * listener, then reports the close, asks for an upload and tears the view down through onDestroy.
 */
package com.smart.system.advertisement.bmob;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;

public class ExpressFeedView extends AdBaseView<ExpressResponse> {
    /**
     * Runs the attribute constructors down to AdBaseView first, then stores the config and fromId
     * that every statistics report in this class passes along.
     */
    public ExpressFeedView(@NonNull Context context, @NonNull AdConfigData adConfigData, String fromId) {
        this(context,null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    public ExpressFeedView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressFeedView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors all end here; the ones taking only view arguments leave mAdConfigData
     * and mFromId unset.
     */
    public ExpressFeedView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDestroy() {
        // Clears the click listener, drops the SDK ad view and detaches this view from its parent
        // so it leaves the feed. A dislike also reaches this method, through handleAdClose.
        super.onDestroy();
        AdLogger.logDebug("BMobExpressSamrtFeedView", "onDestroy");
        setOnClickListener(null);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        }
    }

    /**
     * Must run before the express view is fetched and added, because it ends with ad.render(). The
     * callbacks read mAdConfigData and mFromId when they fire, not when they are bound.
     */
    private void bindListeners(ExpressResponse ad, final JJAdManager.ADDrawLoadListener listener) {
        ad.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
            @Override
            public void onAdRenderFail(View view, String s, int i) {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onAdRenderFail ->" + s + i);
            }

            @Override
            public void onAdRenderSuccess(View view, float width, float height) {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onAdRenderSuccess: " + width + ", " + height);
            }

            @Override
            public void onAdExposed() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onADExposed ->");
                // Exposure is reported through reportAdExceptionDefault with the same arguments as
                // the click report below.
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
            }

            @Override
            public void onAdClick() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onAdClick ->");
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
            }

            @Override
            public void onAdUnionClick() {
                Log.i("BMobExpressSamrtFeedView", "onAdUnionClick");
            }
        });

        ad.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
            @Override
            public void adDownloadWindowShow() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "AdDownloadWindowShow");
            }

            @Override
            public void adDownloadWindowClose() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "adDownloadWindowClose");
            }

            @Override
            public void onADPrivacyClick() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onADPrivacyClick");
            }

            @Override
            public void onADPermissionShow() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onADPermissionClose");
            }

            @Override
            public void onADFunctionClick() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onADFunctionClick ->");
            }
        });
        ad.setAdDislikeListener(new ExpressResponse.ExpressDislikeListener() {
            @Override
            public void onDislikeWindowShow() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onDislikeWindowShow");
            }

            @Override
            public void onDislikeItemClick(String reason) {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onDislikeItemClick: " + reason);
                // Both removal hooks are optional and each is called only if present, the load
                // listener first. Both run before the close is reported.
                if(listener != null) {
                    listener.removeView(ExpressFeedView.this);
                }
                if(getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
                handleAdClose();
            }

            @Override
            public void onDislikeWindowClose() {
                AdLogger.logDebug("BMobExpressSamrtFeedView", "onDislikeWindowClose");
            }
        });

        ad.render(); // 注意：务必调用此方法进行渲染
    }

    /**
     * Previous children are cleared, so rendering a new response leaves exactly one ad view. The
     * view is detached from any earlier parent, so a reused view can be added again. The method
     * returns this for the caller to attach.
     */
    public ExpressFeedView render(ExpressResponse expressResponse, JJAdManager.ADDrawLoadListener listener) {
        setPartnerAd(expressResponse);

        if (this.getChildCount() > 0) {
            removeAllViews();
        }
        bindListeners(expressResponse, listener);
        View adView = expressResponse.getExpressAdView();
        ViewParent parent = this.getParent();
        if(parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)parent;
            group.removeView(this);
            AdLogger.logDebug("BMobExpressSamrtFeedView", "remove old view");
        }
        // The context is cast to Activity, so this view must be created with an Activity context;
        // any other context throws ClassCastException here.
        expressResponse.bindInteractionActivity((Activity) getContext());
        addView(adView);

        AdLogger.logDebug("BMobExpressSamrtFeedView", "render succeed.");
        return this;
    }

    /**
     * 上报广告关闭
     */
    private void handleAdClose() {
        AdLogger.logDebug("BMobExpressSamrtFeedView", "handleAdClose ->");
        // The close is reported before uploadIfNeeded runs. onDestroy comes last and removes the
        // view from its parent.
        AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
        UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
        onDestroy();
    }
}
