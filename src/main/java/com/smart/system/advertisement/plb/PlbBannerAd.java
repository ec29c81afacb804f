/*
 * Loads one banner through WinLib and fills a BannerAdView with the result. showBannerView builds
 * the holder, reports the request, wraps an IAdListener in a Setting and starts WinLib.load. The
 * SDK's callbacks lead to renderView on success or reportError on failure, and report shows,
 * clicks and download stages to AdStatistics and the caller's listener. The lifecycle overrides
 * only log. packageName starts as a placeholder and is replaced by the ad's package once
 * renderView gets past its icon check, so download reports made earlier carry the placeholder.
 */
package com.smart.system.advertisement.plb;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.pw.WinLib;
import com.pw.us.AdInfo;
import com.pw.us.IAdListener;
import com.pw.us.Setting;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead2.BannerAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;

public class PlbBannerAd extends AdBaseLoader {

    private String packageName = "plb-banner";

    /**
     * Replaced on every showBannerView call. renderView reads this field, not a captured copy, so
     * an ad loaded for an earlier call fills whichever holder the latest call created.
     */
    private BannerAdView bannerHolder;

    public PlbBannerAd() {

    }

    @Override
    public void onPause() {
        AdLogger.logDebug("PlbBannerAd", "onPause -->");
    }

    @Override
    public void onResume() {
        AdLogger.logDebug("PlbBannerAd", "onResume -->");
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug("PlbBannerAd", "onDestroy -->");
    }

    public void showBannerView(Activity activity, String adid, AdConfigData configData, JJAdManager.ADBannerListener listener) {
        AdLogger.logDebug("PlbBannerAd", "showBannerView ->");

        bannerHolder = new BannerAdView(activity, configData, adid, listener);

        AdStatistics.reportAdRequestAdapter(activity, configData, adid, 3);

        // Callbacks capture activity, adid, configData and listener, so each load reports under
        // its own ids.
        Setting setting = new Setting(activity, 1, configData.partnerPosId, new IAdListener() {
            @Override
            public void onError(String msg) {
                AdLogger.logDebug("PlbBannerAd", "onError -> msg= " + msg);

                reportError(0, msg, activity, adid, configData, listener);

            }

            @Override
            public void onLoaded(AdInfo adInfo, Setting setting) {
                AdLogger.logDebug("PlbBannerAd", "onLoaded ->");
                renderView(activity, adid, adInfo, configData, setting, listener);
            }

            @Override
            public void onShowed() {
                AdLogger.logDebug("PlbBannerAd", "onShowed ->");
                // A show is reported through reportAdExceptionDefault and then to the listener as
                // an exposure.
                AdStatistics.reportAdExceptionDefault(activity, configData, adid);
                if (listener != null) {
                    listener.onADExposure();
                }

            }

            @Override
            public void onDownloadStarted() {
                AdLogger.logDebug("PlbBannerAd", "onDownloadStarted ->");
                // Download stages go out as 1 for started, 2 for finished and 3 for installed, all
                // tagged with packageName rather than the pkName the SDK passes to
                // onDownloadFinished.
                AdStatistics.reportAdDownload(activity, configData, adid, 1, packageName);

            }

            @Override
            public void onDownloadFinished(String pkName) {
                AdLogger.logDebug("PlbBannerAd", "onDownloadFinished ->");
                AdStatistics.reportAdDownload(activity, configData, adid, 2, packageName);
            }

            @Override
            public void onInstalled() {
                AdLogger.logDebug("PlbBannerAd", "onInstalled ->");
                AdStatistics.reportAdDownload(activity, configData, adid, 3, packageName);
            }

            @Override
            public void onClicked() {
                AdLogger.logDebug("PlbBannerAd", "onClicked ->");
                AdStatistics.reportAdClick(activity, configData, adid);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        // Starts the clock that getRequestDuration reads in reportError and renderView, so it must
        // run before load.
        markLoadStart();
        // The holder's views are attached to this Setting before loading; the SDK passes the
        // Setting back to onLoaded, where regView uses it.
        setting.setAdViewContainer(bannerHolder.adContainer);
        setting.setAdViewGroup(bannerHolder.layoutContainer);
        WinLib.load(setting);
    }

    /**
     * Every caller here passes 0, so both the statistics report and the listener receive the code
     * "0".
     */
    private void reportError(int errorCode, String errorMsg, Context context, String adid, AdConfigData data, JJAdManager.ADBannerListener adBannerListener) {
        AdStatistics.reportAdResponseDefault(context, data, adid, false, String.valueOf(errorCode), errorMsg, getRequestDuration());
        if (adBannerListener != null) {
            adBannerListener.onError(data, String.valueOf(errorCode), errorMsg);
        }
    }

    private void renderView(Activity activity,
                             String adid,
                            final AdInfo adInfo,
                             AdConfigData adConfigData,
                             Setting setting,
                             JJAdManager.ADBannerListener bannerListener) {
        AdLogger.logDebug("PlbBannerAd", "renderView ->");

        // Three cases end in reportError with code 0: a null adInfo, an empty icon URL, or a
        // destroyed or finishing activity. A success response is reported only after all three
        // checks pass.
        if (adInfo != null) {

            if (TextUtils.isEmpty(adInfo.getIconUrl())) {
                AdLogger.logDebug("PlbBannerAd", "image url null.");

                reportError(0, "no data",
                        activity, adid, adConfigData, bannerListener);
                return;
            }

            packageName = adInfo.getPkgName();

            AdLogger.logDebug("PlbBannerAd", String.format("renderView title= %s, desc= %s, icon= %s, pkname= %s, adChoice= %s",
                    adInfo.getTitle(), adInfo.getDesc(), adInfo.getIconUrl(), packageName, adInfo.getAdChoice()));

            // The text is set before the activity check, so a finishing activity still has its
            // views filled but gets an error instead of a success report.
            bannerHolder.titleView.setText(adInfo.getTitle());
            bannerHolder.descView.setText(adInfo.getDesc());

            if (activity.isDestroyed() || activity.isFinishing()) {
                AdLogger.logDebug("PlbBannerAd", "renderView -> activity is finish");

                reportError(0, "activity is destory",
                        activity, adid, adConfigData, bannerListener);
                return;
            }
            AdStatistics.reportAdResponseDefault(activity, adConfigData, adid, true, "0", "success", getRequestDuration());

            // Glide is given the application context, so these image loads follow the
            // application's lifecycle rather than the Activity's.
            Glide.with(activity.getApplicationContext())
                    .load(adInfo.getIconUrl())
                    .into(bannerHolder.iconView);

            Glide.with(activity.getApplicationContext())
                    .load(adInfo.getAdChoice())
                    .into(bannerHolder.logoView);

            WinLib.regView(setting);

            // The listener receives the filled holder first. handleAdLoaded then gets the same
            // holder with an AdRequest whose position is null.
            if (bannerListener != null) {
                bannerListener.onAdLoaded(bannerHolder);
            }

            AdRequest adRequest = new AdRequest.AdRequestBuilder()
                    .withAdConfig(adConfigData)
                    .withName(adid)
                    .withPosition((AdPosition) null)
                    .withListener(bannerListener)
                    .build();
            handleAdLoaded(activity, adRequest, false, bannerHolder, null, false, false);
        } else {
            AdLogger.logDebug("PlbBannerAd", "renderView fail, adInfo is null.");

            reportError(0, "no data",
                    activity, adid, adConfigData, bannerListener);
        }

    }

}
