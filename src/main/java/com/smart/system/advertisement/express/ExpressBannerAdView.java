/*
 * Wraps one JJAdSDk express banner ad in a view inflated from a layout. Its click, close, exposure
 * and render-success events go to the banner listener, and its download progress goes to
 * statistics. A loader creates the view with a config and source id, then calls showExpressAd.
 * That call binds both SDK listeners, starts rendering, and moves the SDK's banner view into the
 * inner container. The listener learns that the ad is ready only when the SDK reports render
 * success, and receives this wrapper as the loaded view.
 */
package com.smart.system.advertisement.express;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.jjadsdk.JJDownloadListener;
import com.smart.jjadsdk.JJExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;

public class ExpressBannerAdView extends AdBaseView {

    /**
     * Frame inside the inflated layout that holds the SDK's banner view; the four-argument
     * constructor assigns it.
     */
    private ViewGroup adContainer;

    private Context hostContext;

    /**
     * Set to true by the click callback; downloadFinished is set by the finished and installed
     * download callbacks.
     */
    boolean clicked;
    boolean downloadFinished;
    private static final String TAG = ExpressBannerAdView.class.getSimpleName();

    /**
     * Chains through the attribute constructors first, so the layout is inflated and adContainer
     * found before the config and source id are stored.
     */
    public ExpressBannerAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        hostContext = context;
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    /**
     * Lets the anonymous SDK listeners log under this class's tag.
     */
    static String getLogTag() {
        return TAG;
    }

    @Override
    public void onDestroy() {
        // Clears the click listener and children, then detaches this view if its parent is a
        // ViewGroup.
        AdLogger.logDebug(TAG, "onDestroy");
        setOnClickListener(null);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 展示单条广告
     */
    public ExpressBannerAdView showExpressAd(JJExpressAd jjExpressAd, JJAdManager.ADBannerListener listener, boolean isvideoOp) {
        // A null ad returns null, and the loader then leaves this view out of its list.
        if (jjExpressAd == null) {
            AdLogger.logDebug(TAG, "isAdModeMatch --> express ad null");
            return null;
        }

        // Listeners are set before render is called, so any callback the render triggers already
        // has a receiver.
        bindAndRender(jjExpressAd, listener, isvideoOp);

        if (adContainer != null) {
            View jjExpressBannerAdView = jjExpressAd.getJJExpressBannerAdView();
            if (jjExpressBannerAdView != null) {
                // An SDK view that already has a parent is left where it is; otherwise the
                // container is cleared first so it holds only this ad.
                if (jjExpressBannerAdView.getParent() == null) {
                    adContainer.removeAllViews();
                    adContainer.addView(jjExpressBannerAdView);
                }
            }
        }
        return this;
    }

    private void bindAndRender(JJExpressAd ad, JJAdManager.ADBannerListener listener, boolean isvideoOp) {
        bindInteractionListener(ad, listener);
        bindDownloadListener(this, ad);
        // isvideoOp goes straight to the SDK render call.
        ad.render(isvideoOp);
    }


    public ExpressBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpressBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // With attachToRoot true, the layout becomes this view's child and the returned view is
        // this, so findViewById searches the new subtree.
        View view = LayoutInflater.from(context).inflate(
                R.layout.common_express_banner_ad_view,
                this,
                true);
        adContainer = (FrameLayout) view.findViewById(R.id.iv_listitem_express);
    }

    private void bindInteractionListener(JJExpressAd ad, JJAdManager.ADBannerListener listener) {
        AdLogger.logDebug(TAG, "bindAdListener -->");
        ad.setJJExpressAdInteractionListener(new JJExpressAd.JJExpressAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logDebug(getLogTag(), "onAdClicked -->");
                // Marks the click, tells the listener, then records the click using the host
                // context.
                clicked = true;
                if (listener != null) {
                    listener.onAdClick();
                }
                AdStatistics.reportAdClick(hostContext, mAdConfigData, mFromId);
            }

            @Override
            public void onAdClosed() {
                AdLogger.logDebug(getLogTag(), "onAdClosed...");
                // Empties this wrapper, records the close, notifies the listener, then asks the
                // upload manager to send pending statistics if needed.
                removeAllViews();
                AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    listener.onAdClose();
                }
                UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
            }

            @Override
            public void onAdShow() {
                AdLogger.logDebug(getLogTag(), "onAdShow -->");
                // Exposure is recorded through reportAdExceptionDefault before the listener's
                // onADExposure.
                AdStatistics.reportAdExceptionDefault(hostContext, mAdConfigData, mFromId);

                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
                if (listener != null) {
                    // The listener gets this wrapper, not the SDK's inner view, as the loaded ad.
                    listener.onAdLoaded(ExpressBannerAdView.this);
                }
            }
        });
    }

    private void bindDownloadListener(ExpressBannerAdView expressAdView, JJExpressAd ad) {
        AdLogger.logDebug(TAG, "bindDownloadListener -->");
        // Download start, finish and install are reported with codes 1, 2 and 3; finish and
        // install also set downloadFinished.
        ad.setJJExpressDownloadListener(new JJDownloadListener() {
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                AdLogger.logDebug(getLogTag(), "bindDownloadListener --> onDownloadActive");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                downloadFinished = true;
                AdLogger.logDebug(getLogTag(), "bindDownloadListener --> onDownloadFinished");
                AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                        2, appName);
            }

            @Override
            public void onDownloadStart(String url, String appName) {
                AdLogger.logDebug(getLogTag(), "onDownloadStart -->" + url);
                AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                        1,
                        appName);
            }

            @Override
            public void onInstalled(String packageName, String appName) {
                downloadFinished = true;
                AdLogger.logDebug(getLogTag(), "bindDownloadListener --> onInstalled");
                AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                        3,
                        appName);
            }
        });
    }
}
