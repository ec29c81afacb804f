/*
 * Wraps one JJAdSDk express feed ad in a view inflated from a feed layout and records its clicks,
 * exposure, closes and download progress as statistics. ExpressFeedLoader creates one view per ad
 * and calls showExpressAd. That call binds both SDK listeners, renders with the flag off, and
 * moves the SDK's feed view into the inner container. Unlike the banner view, it reports neither
 * readiness nor clicks to the listener. The loader hands the views over in one success call, and
 * the listener is only asked to remove a view when its ad is closed.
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

public class ExpressFeedAdView extends AdBaseView  {

    /**
     * Frame in the inflated layout that receives the SDK's feed view.
     */
    private  ViewGroup adContainer ;

    private Context hostContext ;

    /**
     * Set to true by the click callback; downloadFinished is set by the finished and installed
     * download callbacks.
     */
    boolean clicked;
    boolean downloadFinished;
    private static final String TAG = ExpressFeedAdView.class.getSimpleName();

    /**
     * Inflation and the container lookup happen in the chained constructor, before the config and
     * source id are stored.
     */
    public ExpressFeedAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        hostContext = context;
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }
    static String getLogTag(){
        return  TAG;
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
    public ExpressFeedAdView showExpressAd(JJExpressAd jjAd, JJAdManager.ADDrawLoadListener listener) {

        // A null ad returns null, and the loader leaves it out of the views it reports.
        if (jjAd == null) {
            AdLogger.logDebug(TAG, "isAdModeMatch --> express ad null");
            return null;
        }

        // Listeners are bound before render is called, so callbacks from rendering already have a
        // receiver.
        bindAndRender(jjAd, listener);

        if (adContainer != null) {
            View expressAdView = jjAd.getmJJExpressFeedAdView();
            if (expressAdView != null) {
                // An SDK view that already has a parent is left alone; otherwise the container is
                // emptied so it holds only this ad.
                if (expressAdView.getParent() == null) {
                    adContainer.removeAllViews();
                    adContainer.addView(expressAdView);
                }
            }
        }
        return this;
    }

    private void bindAndRender(JJExpressAd ad, JJAdManager.ADDrawLoadListener listener) {
        bindInteractionListener(ad, listener);
        bindDownloadListener(this, ad);
        // Feed ads always render with the flag false.
        ad.render(false);
    }


    public ExpressFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpressFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ExpressFeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // attachToRoot true makes the layout a child of this view, so the lookup searches the new
        // subtree.
        View view = LayoutInflater.from(context).inflate(
                R.layout.tt_express_native_ad_view,
                this,
                true);
        adContainer = (FrameLayout) view.findViewById(R.id.iv_listitem_express);
    }

    private void bindInteractionListener(JJExpressAd ad, JJAdManager.ADDrawLoadListener listener) {

        AdLogger.logDebug(TAG, "bindAdListener -->");
        ad.setJJExpressAdInteractionListener(new JJExpressAd.JJExpressAdInteractionListener() {
            @Override
            public void onAdClicked() {
                AdLogger.logDebug(getLogTag(), "onAdClicked -->");
                clicked = true;
                // A click is only recorded; the listener is not told.
                AdStatistics.reportAdClick(hostContext, mAdConfigData, mFromId);
            }

            @Override
            public void onAdClosed() {
                // Empties this wrapper, records the close, asks the listener to remove this
                // wrapper, then lets the upload manager send pending statistics.
                removeAllViews();
                AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    listener.removeView(ExpressFeedAdView.this);
                }
                UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
            }

            @Override
            public void onAdShow() {

                AdLogger.logDebug(getLogTag(), "onAdShow -->");
                // Exposure is recorded through reportAdExceptionDefault; the listener is not
                // notified.
                AdStatistics.reportAdExceptionDefault(hostContext, mAdConfigData, mFromId);
            }

            @Override
            public void onRenderFail() {
            }

            @Override
            public void onRenderSuccess() {
            }
        });
    }

    private void bindDownloadListener(ExpressFeedAdView expressAdView, JJExpressAd ad) {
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
