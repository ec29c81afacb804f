/*
 * Loads a Baidu banner through the SDK's AdView and gives the caller a SimpleAdView container that
 * holds it. showBannerView stops early for a destroyed Activity. Otherwise it builds a fresh
 * AdView and wires its callbacks to AdStatistics and the JJAdManager banner listener. It then
 * calls renderBannerView, which sizes the AdView from the AdPosition and places it in the
 * container. The adView and adContainer fields are shared by these steps and the lifecycle hooks,
 * and onDestroy releases whichever AdView is current at that time.
 */
package com.smart.system.advertisement.baidu;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.bmob.SimpleAdView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;

import org.json.JSONObject;

public class BaiduBannerAd extends AdBaseLoader {


    @Override
    public void onResume() {
        AdLogger.logDebug("BMobBannerAd","onResume ->");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug("BMobBannerAd","onDestroy ->");
        // adView is null before the first showBannerView and after a close callback has destroyed
        // it, so the check prevents a null call.
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        AdLogger.logDebug("BMobBannerAd","onPause ->");
    }

    /**
     * The SDK banner view in use; each showBannerView call replaces it, and a close callback sets
     * it to null.
     */
    private AdView adView;
    /**
     * Each showBannerView call creates a new container, so a container handed out earlier no
     * longer receives the AdView.
     */
    private SimpleAdView adContainer;

    public void showBannerView(Context context, final String posId, final AdConfigData config,
                               final JJAdManager.ADBannerListener listener, AdPosition position) {
        AdLogger.logDebug("BMobBannerAd","showBannerView ->");
        // A destroyed host Activity is reported as error "0" before any SDK view is created.
        if (context instanceof Activity && JJAdManager.isDestroy((Activity) context)) {
            if (listener != null) {
                listener.onError(config, "0", "isDestory");
            }
            return;
        }

        // 容器view，用于传递给loader
        adContainer = new SimpleAdView(context, config, posId);

        // 创建统计条目
        markLoadStart();

        // Any AdView from a previous call is destroyed first, so each loader keeps at most one
        // live SDK view.
        if(adView != null){
            adView.destroy();
            adView = null;
        }
        AdLogger.logDebug("BMobBannerAd", "create adview.");
        adView = new AdView(context, config.partnerPosId);
        adView.setAppSid(config.partnerAppId);	// 百度 app id
        if (adView == null) {
            AdLogger.logDebug("BMobBannerAd", "mAdView is null.");
            if (listener != null) {
                listener.onError(config, "0", "ad view is null");
            }
            return;
        }

        // Each callback reports to AdStatistics first and then forwards to the listener when one
        // is set.
        adView.setListener(new AdViewListener() {

            @Override
            public void onAdSwitch() {
                AdLogger.logDebug("BMobBannerAd", "onAdSwitch ->");
            }

            @Override
            public void onAdShow(JSONObject jsonObject) {
                AdLogger.logDebug("BMobBannerAd", "onAdShow ->" + jsonObject.toString());
                AdStatistics.reportAdExceptionDefault(context, config, posId);
                if (listener != null) {
                    listener.onADExposure();
                }
            }

            @Override
            public void onAdReady(AdView aView) {
                // Reports a successful response with the time since markLoadStart, marks the
                // container paused and passes it to the listener; renderBannerView also passes
                // this same container to onAdLoaded.
                AdLogger.logDebug("BMobBannerAd", "onAdReady -> adView= " + aView +"w="+ aView.getWidth() );
                AdStatistics.reportAdResponseDefault(context, config, posId, true, "0", "success", getRequestDuration());
                if (listener != null) {
                    adContainer.paused = true;
                    listener.onAdLoaded(adContainer);
                }

            }

            @Override
            public void onAdFailed(String reason) {
                AdLogger.logDebug("BMobBannerAd", "onAdFailed -> reason= " + reason);
                // The failure is reported with code 0 and the SDK's reason text, and the listener
                // gets the same reason under code "0".
                AdStatistics.reportAdResponseWithCode(context, config, posId,
                        false, 0, reason, getRequestDuration());
                if (listener != null) {
                    listener.onError(config, "0", reason);
                }
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                AdLogger.logDebug("BMobBannerAd", "onAdClick -> " + jsonObject.toString());
                AdStatistics.reportAdClick(context, config, posId);
                if (listener != null) {
                    listener.onAdClick();
                }
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {
                AdLogger.logDebug("BMobBannerAd", "onAdClose -> "+jsonObject);
                AdStatistics.reportAdClose(context, config, posId);
                if (listener != null) {
                    listener.onAdClose();
                }
                // After a close the AdView is destroyed and the field is cleared, so a later
                // onDestroy finds null and does nothing.
                if(adView !=null){
                    adView.destroy();
                    adView = null;
                }
            }
        });

        renderBannerView(context, listener, position);
        AdLogger.logDebug("BMobBannerAd","showBannerView -> end" );
    }


    /**
     * Detaches the container from its children and its parent, sizes the AdView, attaches it and
     * reports the container to the listener at once, without waiting for onAdReady.
     */
    private void renderBannerView(Context context, JJAdManager.ADBannerListener listener,
                                  AdPosition position) {
        AdLogger.logDebug("BMobBannerAd","render mAdView= " + adView);
        AdLogger.logDebug("BMobBannerAd", "render count= " + adContainer.getChildCount());

        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
            adContainer.removeView(adView);
        }

        ViewParent adContainerParent = adContainer.getParent();
        if (adContainerParent instanceof ViewGroup) {
            ((ViewGroup)adContainerParent).removeView(adContainer);
            AdLogger.logDebug( "BMobBannerAd","remove old view");
        }

        int width = 0;
        int height = 0;

        // Width is the position's dp width in pixels; when that converts to 0, the shorter screen
        // side is used instead.
        if (DensityUtils.dp2px(context, position.getWidth()) != 0) {
            width = DensityUtils.dp2px(context, position.getWidth());
        } else {
            width = getMinWidth(context);
        }


        // When the height converts to 0, it becomes two thirds of the width with integer division,
        // so a width of 1080 gives a height of 720.
        if (DensityUtils.dp2px(context, position.getHeight()) != 0) {
            height = DensityUtils.dp2px(context, position.getHeight());
        } else {
            height = width * 2 / 3;
        }

        AdLogger.logDebug( "BMobBannerAd","render end w= " + width +"h="+ height);

        FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(width, height);

        adContainer.removeAllViews();
        adContainer.removeView(adView);
        adContainer.paused = false;
        // If the container still has a parent, every child of that parent is removed, not only the
        // container.
        if (adContainer.getParent() != null) {
            ViewParent tadContainerParent = adContainer.getParent();
            if (tadContainerParent instanceof ViewGroup) {
                ((ViewGroup) tadContainerParent).removeAllViews();
                AdLogger.logDebug("BMobBannerAd", "remove old views");
            }
        }
        adContainer.addView(adView, adViewLayoutParams);
        AdLogger.logDebug( "BMobBannerAd","render end11111 w= " + width +"h="+ height);
        if (listener != null) {
            listener.onAdLoaded(adContainer);
        }
        AdLogger.logDebug( "BMobBannerAd","render end count= " + adContainer.getChildCount());
    }

    /**
     * 取屏幕宽高中较小的一边作为默认宽度
     */
    private int getMinWidth(Context context) {
        // Taking the smaller of the two values gives the shorter side whichever way DeviceInfo
        // orders them.
        int min = Math.min(DeviceInfo.getMinScreenSide(context), DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug("BMobBannerAd","min width = " + min);
        return min;
    }

}
