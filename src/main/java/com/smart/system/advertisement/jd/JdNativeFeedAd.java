/*
 * Loads one JD native feed ad for a position and turns it into a JdNativeFeedView for the caller's
 * draw listener. showNativeView works out the image size, reports the request, starts the load
 * timer and asks the JadNative singleton for a feed ad. The SDK callback then goes to onLoadFailed
 * or onLoadSuccess. Both outcomes reach the caller through listener.loadAdSuccess: a failure
 * passes a null view list and an error code. The delivered ad is kept in nativeAd so that
 * onDestroy can release it.
 */
package com.smart.system.advertisement.jd;

import android.app.Activity;

import com.jd.ad.sdk.JadNative;
import com.jd.ad.sdk.core.an.JadNativeAd;
import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead.view.JdNativeFeedView;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**真正去请求第三方广告*/
public class JdNativeFeedAd extends AdBaseLoader {
    /**
     * Last ad delivered by the SDK. It is set in onLoadSuccess even when it later proves empty,
     * and it is destroyed and cleared in onDestroy.
     */
    private JadNativeAd nativeAd;

    @Override
    public void onDestroy() {
        AdLogger.logDebug("JDNativeFeedAd", "onDestroy ->");
        if(nativeAd != null){
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("JDNativeFeedAd", "onPause");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("JDNativeFeedAd", "onResume");
    }

    public void showNativeView(Activity activity, String fromId, AdConfigData config, JJAdManager.ADDrawLoadListener listener, AdPosition position) {
        AdLogger.logDebug("JDNativeFeedAd", "showNativeView ->");
        // activity 已经销毁，不执行后续逻辑
        if (activity instanceof Activity && JJAdManager.isDestroy(activity)){
            // A destroyed activity ends the call before any SDK request. The listener still gets
            // loadAdSuccess, with a null list and code "0".
            AdStatistics.reportAdResponseWithCode(activity, config, fromId,false, 0, "isDestory", getRequestDuration());
            if (listener != null) {
                listener.loadAdSuccess(null, config, "0", "isDestory");
            }
            return;
        }
        float densityImgWidth, densityImgHeight;
        // A nonzero position size is used as given. Otherwise the width is the shorter screen side
        // converted with dpToPx.
        if(position.getWidth() != 0) {
            densityImgWidth = position.getWidth();
        } else {
            densityImgWidth = DensityUtils.dpToPx(activity, (float) DeviceInfo.getMinScreenSide(activity));
        }
        if(position.getHeight() != 0) {
            densityImgHeight = position.getHeight();
        } else {
            // Without a height, the height keeps a 1.7:1 ratio to the width, e.g. a width of 1080
            // gives about 635.29.
            densityImgHeight = 1.0F * densityImgWidth / 1.7F;
        }
        AdLogger.logDebug("JDNativeFeedAd", String.format(Locale.getDefault(), "width= %f dp, height= %f dp", densityImgWidth, densityImgHeight));
        AdStatistics.reportAdRequestAdapter(activity, config, fromId, 3);
        String posId = config.getPartnerPosId();
        JadNativeSlot jadNativeSlot = new JadNativeSlot.Builder()
                .setPlacementId(posId)
                .setImageSize(densityImgWidth, densityImgHeight)
                .setSupportDeepLink(false)
                .build();
        // The timer starts before loadFeedAd, so getRequestDuration in either callback measures
        // from here.
        markLoadStart();
        JadNative jdNative = JadNative.getInstance();
        jdNative.loadFeedAd(activity, jadNativeSlot, new JadNativeAdCallback() {
            @Override
            public void nativeAdDidFail(JadNativeAd jadNativeAd, JadError jadError) {
                AdLogger.logDebug("JDNativeFeedAd", String.format(Locale.getDefault(), "nativeAdDidFail -> code= %d, msg= %s", jadError.getCode(), jadError.getMessage()));
                // The SDK error code and message pass straight through to statistics and to the
                // listener.
                onLoadFailed(activity, fromId, config, jadError.getCode(), jadError.getMessage(), listener);
            }

            @Override
            public void nativeAdDidLoad(JadNativeAd jadNativeAd) {
                AdLogger.logDebug("JDNativeFeedAd", "nativeAdDidLoad ->");
                onLoadSuccess(activity, fromId, config, jadNativeAd, listener, position);
            }
        });
        AdLogger.logDebug("JDNativeFeedAd", "start load");
    }

    /**
     * A failure is reported with the elapsed request time. The listener then gets loadAdSuccess
     * with a null list and the error code as a string, so callers tell failure apart by the null
     * list.
     */
    private void onLoadFailed(Activity activity, String fromId, AdConfigData config, int errorCode, String errorMsg, JJAdManager.ADDrawLoadListener listener) {
        AdStatistics.reportAdResponseDefault(activity, config, fromId, false,
                String.valueOf(errorCode), errorMsg, getRequestDuration());
        if (listener != null) {
            listener.loadAdSuccess(null, config, String.valueOf(errorCode), errorMsg);
        }
    }

    private void onLoadSuccess(Activity activity, String fromId, AdConfigData config, JadNativeAd jadNativeAd,
                               JJAdManager.ADDrawLoadListener listener, AdPosition position) {
        // The ad is stored before validation, so even an empty ad is destroyed in onDestroy.
        nativeAd = jadNativeAd;
        // The view's render reads getDataList().get(0) without checks, so an ad without a first
        // item is turned into an "adempty" failure here.
        if (!isValidAd(jadNativeAd)) {
            onLoadFailed(activity, fromId, config, 0, "adempty", listener);
            return;
        }
        AdStatistics.reportAdResponseDefault(activity, config, fromId, true,
                "0", "success", getRequestDuration());
        List<AdBaseView> views = new ArrayList<>();
        AdLogger.logDebug("JDNativeFeedAd", "loadAdComplete ad num= " + jadNativeAd.getDataList().size());
        // render returns null when the first image URL is missing or empty. In that case the
        // listener still gets code "0" and "success", but with an empty list.
        JdNativeFeedView nativeFeedView = new JdNativeFeedView(activity, config, fromId).render(jadNativeAd, listener, position);
        if(nativeFeedView != null) {
            views.add(nativeFeedView);
        }
        if(listener != null) {
            listener.loadAdSuccess(views, config, "0", "success");
        }
    }

    // 判断是否是有效的广告数据
    private boolean isValidAd(JadNativeAd jadNativeAd) {
        // Each check guards the next, so get(0) is reached only on a non-null, non-empty list.
        return jadNativeAd != null
                && jadNativeAd.getDataList() != null
                && !jadNativeAd.getDataList().isEmpty()
                && jadNativeAd.getDataList().get(0) != null;
    }
}
