/*
 * Loads a template banner through the SDK's JadBanner and hands the rendered view to the banner
 * listener wrapped in a JdExpressView. showBannerView reports the request, sizes the slot, starts
 * the load and keeps the JadBanner in a field. The SDK callbacks then record statistics and
 * forward errors, clicks, close and exposure to the listener. onDestroy releases the last banner,
 * while pause and resume only log.
 */
package com.smart.system.advertisement.jd;

import android.app.Activity;
import android.view.View;

import com.jd.ad.sdk.imp.JadListener;
import com.jd.ad.sdk.imp.banner.JadBanner;
import com.jd.ad.sdk.work.JadPlacementParams;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.view.JdExpressView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

public class JdExpressBannerAd extends AdBaseLoader {
	
    /**
     * Holds only the most recent banner; each showBannerView call replaces it, and onDestroy
     * releases whatever is here.
     */
    private JadBanner banner;

    @Override
    public void onPause() {
        AdLogger.logDebug("JDExpressBannerAd","onPause");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("JDExpressBannerAd","onResume");
    }
    
    public void showBannerView(final Activity activity, final String series, AdConfigData data, JJAdManager.ADBannerListener listener, AdPosition position) {
        AdLogger.logDebug("JDExpressBannerAd","showBannerView ->");
        // A destroyed Activity ends the request before any view or SDK object is created; it is
        // reported as a failed response with code 0 and message isDestory.
        if(activity instanceof Activity && JJAdManager.isDestroy(activity)) {
            String msg = "isDestory";
            AdStatistics.reportAdResponseWithCode(activity, data, series, false, 0, msg, getRequestDuration());
            if(listener != null) {
                listener.onError(data, "0", msg);
            }
            return;
        }
        // Created before loading so the render callback can fill it; it is the view the listener
        // receives on success.
        final JdExpressView expressView = new JdExpressView(activity, data, series);
        AdStatistics.reportAdRequestAdapter(activity, data, series, 3);
        // A position width of 0 means unset, so the shorter screen side converted to dp is used,
        // giving the same width in either orientation.
        float adWidth = position.getWidth() != 0 ? position.getWidth() : DensityUtils.px2dp(activity, DeviceInfo.getMinScreenSide(activity));
        // The default height keeps a 640:100 ratio in float arithmetic, e.g. a width of 360dp
        // gives 360 * 100 / 640 = 56.25dp.
        float adHeight = position.getHeight() != 0 ? position.getHeight() : adWidth * 100 / 640;
        final String posId = data.getPartnerPosId();
        // The close button is shown only when isExpressAd is true, that is when adType is 6; for
        // any other type, or a null config, it is hidden.
        JadPlacementParams params = new JadPlacementParams.Builder()
                // 广告位Id，必填
                .setPlacementId(posId)
                // 设置模板view的宽高
                .setSize(adWidth, adHeight)
                // 设置横幅广告是否要隐藏关闭按钮
                .setCloseHide(!isExpressAd(data))
                .build();
        banner = new JadBanner(activity, params, new JadListener() {
            @Override
            public void onAdLoadFailed(int i, String msg) {
                AdLogger.logDebug("JDExpressBannerAd",String.format("onAdLoadFailed -> code= %d, msg= %s", i, msg));
                AdStatistics.reportAdResponseDefault(activity, data, series, false, String.valueOf(i), msg, getRequestDuration());
                if(listener != null) {
                    listener.onError(data, String.valueOf(i), msg);
                }
            }

            @Override
            public void onAdLoadSuccess() {
                // Loading alone is not reported; success is recorded and delivered only once
                // rendering yields a view.
                AdLogger.logDebug("JDExpressBannerAd","onAdLoadSuccess ->");
            }

            @Override
            public void onAdRenderFailed(int i, String msg) {
                AdLogger.logDebug("JDExpressBannerAd","onAdRenderFailed ->");
                AdStatistics.reportAdResponseDefault(activity, data, series, false, String.valueOf(i), msg, getRequestDuration());
                if(listener != null) {
                    listener.onError(data, String.valueOf(i), msg);
                }
            }

            @Override
            public void onAdRenderSuccess(View view) {
                AdLogger.logDebug("JDExpressBannerAd","onAdRenderSuccess ->");
                // The wrapper is cleared before adding, so it never holds more than the one SDK
                // view.
                expressView.removeAllViews();
                expressView.addView(view);
                
                AdStatistics.reportAdResponseDefault(activity, data, series, true, "0", "success", getRequestDuration());
                if(listener != null) {
                    listener.onAdLoaded(expressView);
                }
            }

            @Override
            public void onAdClicked() {
                AdLogger.logDebug("JDExpressBannerAd","onAdClicked ->");
                AdStatistics.reportAdClick(activity, data, series);
                if(listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdDismissed() {
                AdLogger.logDebug("JDExpressBannerAd","onAdDismissed ->");
                AdStatistics.reportAdClose(activity, data, series);
                if(listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onAdExposure() {
                AdLogger.logDebug("JDExpressBannerAd","onAdExposure ->");
                // Exposure is recorded through reportAdExceptionDefault before the listener is
                // told.
                AdStatistics.reportAdExceptionDefault(activity, data, series);
                if(listener != null) {
                    listener.onADExposure();
                }
            }
        });
        // Marks the start time right before loading so getRequestDuration in the callbacks
        // measures the SDK round trip.
        markLoadStart();
        banner.loadAd();
        AdLogger.logDebug("JDExpressBannerAd","start load");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug("JDExpressBannerAd","onDestroy ->");
        // Nulling the field makes repeated onDestroy calls do nothing.
        if(banner != null){
            banner.destroy();
            banner = null;
        }
    }
    
    /**
     * A null config counts as not express.
     */
    private boolean isExpressAd(AdConfigData data){
        if(data == null){
            return false;
        }
        return data.adType==6;
    }
}
