/*
 * Loads one template feed ad through the SDK's JadFeed and delivers it to an ADDrawLoadListener as
 * a single-item list holding a JdExpressView. The listener's loadAdSuccess carries every outcome:
 * a list with code "0" on success, or a null list with the error code and message on failure.
 * Outcomes are routed through reportLoadError and handleRenderSuccess so that statistics and
 * listener stay in step. Clicks and exposures only go to statistics; a dismiss also asks the
 * listener and the view's operate listener to remove the view.
 */
package com.smart.system.advertisement.jd;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.feed.JadFeed;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.view.JdExpressView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JdExpressFeedAd extends AdBaseLoader {

    /**
     * Only the latest feed request is kept here, and onDestroy releases just that one.
     */
    private JadFeed feedAd;

    @Override
    public void onDestroy() {
        AdLogger.logDebug("JDExpressFeedAd","onDestroy ->");
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("JDExpressFeedAd","onPause");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("JDExpressFeedAd","onResume");
    }

    public void showFeedView(final Activity activity, final String series, AdConfigData data, final int feedSlotType, JJAdManager.ADDrawLoadListener listener, AdPosition position) {
        AdLogger.logDebug("JDExpressFeedAd","showFeedView ->");
        // A destroyed Activity is reported as a failed response with code 0, delivered through
        // loadAdSuccess with a null list.
        if(activity instanceof Activity && JJAdManager.isDestroy(activity)) {
            String msg = "isDestory";
            AdStatistics.reportAdResponseWithCode(activity, data, series, false, 0, msg, getRequestDuration());
            if(listener != null) {
                listener.loadAdSuccess(null, data, "0", msg);
            }
            return;
        }
        final JdExpressView expressView = new JdExpressView(activity, data, series);
        AdStatistics.reportAdRequestAdapter(activity, data, series, 3);
        // A position width of 0 means unset and falls back to the shorter screen side in dp.
        float adWidth = position.getWidth()!=0 ? position.getWidth() : DensityUtils.px2dp(activity, DeviceInfo.getMinScreenSide(activity));
        // The default height uses a 1.7:1 ratio, e.g. a width of 340dp gives 340 / 1.7 = 200dp.
        float adHeight = position.getHeight()!=0 ? position.getHeight() : adWidth * 1 / 1.7F;
        AdLogger.logDebug("JDExpressFeedAd", String.format(Locale.getDefault(),"width= %f dp, height= %f dp", adWidth, adHeight));
        final String posId = data.getPartnerPosId();
        // Deep links are requested and the close button stays visible, so the user can dismiss the
        // ad and trigger onAdDismissed.
        JadPlacementParams params = new JadPlacementParams.Builder()
                .setPlacementId(posId)
                // 设置模板view的宽高
                .setSize(adWidth, adHeight)
                // 跳转外链时是否支持深层链接Deep Link方式请求
                .setSupportDeepLink(true)
                // 设置是否要隐藏关闭按钮
                .setCloseHide(false)
                .build();

        feedAd = new JadFeed(activity, params, new JadListener() {
            @Override
            public void onAdLoadFailed(int i, String msg) {
                AdLogger.logDebug("JDExpressFeedAd",String.format("onAdLoadFailed -> code= %d, msg= %s", i, msg));
                // Load and render failures share reportLoadError, so both record statistics and
                // reach the listener the same way.
                JdExpressFeedAd.this.reportLoadError(activity, series, data, i, msg, listener);
            }

            @Override
            public void onAdClicked() {
                AdLogger.logDebug("JDExpressFeedAd","onAdClicked ->");
                // Clicks are recorded but not forwarded to the listener.
                AdStatistics.reportAdClick(activity, data, series);
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logDebug("JDExpressFeedAd","onAdDismissed ->");
                AdStatistics.reportAdClose(activity, data, series);
                // Removal is requested from the listener and from the view's operate listener,
                // each only when present.
                if (listener != null && expressView != null) {
                    listener.removeView(expressView);
                }
                if (expressView != null && expressView.getFeedViewOperateListener() != null) {
                    expressView.getFeedViewOperateListener().onRemoveView();
                }
            }

            @Override
            public void onAdExposure() {
                AdLogger.logDebug("JDExpressFeedAd","onAdExposure ->");
                AdStatistics.reportAdExceptionDefault(activity, data, series);
            }

            @Override
            public void onAdLoadSuccess() {
                // Only logged; success is delivered after rendering.
                AdLogger.logDebug("JDExpressFeedAd","onAdLoadSuccess ->");
            }

            @Override
            public void onAdRenderFailed(int i, String msg) {
                AdLogger.logDebug("JDExpressFeedAd","onAdRenderFailed ->");
                JdExpressFeedAd.this.reportLoadError(activity, series, data, i, msg, listener);
            }

            @Override
            public void onAdRenderSuccess(View view) {
                AdLogger.logDebug("JDExpressFeedAd","onAdRenderSuccess ->");
                JdExpressFeedAd.this.handleRenderSuccess(activity, series, data, view, expressView, listener);
            }
        });
        // Timing starts just before the load so getRequestDuration covers the SDK request.
        markLoadStart();
        feedAd.loadAd();
        AdLogger.logDebug("JDExpressFeedAd","start load");
    }
    
    /**
     * Failure is delivered through loadAdSuccess with a null list, so listeners tell success from
     * failure by the list and the code.
     */
    private void reportLoadError(Activity activity, String series, AdConfigData data, int errorCode, String errorMessage, JJAdManager.ADDrawLoadListener listener){
        AdStatistics.reportAdResponseDefault(activity, data, series, false, String.valueOf(errorCode), errorMessage, getRequestDuration());
        if(listener != null) {
            listener.loadAdSuccess(null, data, String.valueOf(errorCode), errorMessage);
        }
    }
    
    /**
     * A null rendered view counts as empty and is reported with code 0 and message adempty.
     * Otherwise the success is recorded first, then the SDK view is placed into the wrapper and
     * delivered as a one-element list.
     */
    private void handleRenderSuccess(Activity activity, String series, AdConfigData data, View view, JdExpressView expressView, JJAdManager.ADDrawLoadListener listener){
        if(view == null) {
            AdLogger.logDebug("JDExpressFeedAd","adView null");
            // 请求返回的广告view为空
            reportLoadError(activity, series, data, 0, "adempty", listener);
            return;
        }
        AdStatistics.reportAdResponseDefault(activity, data, series, true, "0", "success", getRequestDuration());
        List<AdBaseView> adList = new ArrayList<>();
        expressView.renderView(view);
        adList.add(expressView);
        if(listener != null) {
            listener.loadAdSuccess(adList, data, "0", "success");
        }
    }
}
