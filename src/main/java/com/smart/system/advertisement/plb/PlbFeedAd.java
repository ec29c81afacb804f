/*
 * Loads one feed ad through WinLib into a FeedAdView and hands it on as a one-element list.
 * showFeedView reports the request, builds the view, wraps an IAdListener in a Setting and starts
 * WinLib.load; onLoaded leads to renderView, which checks the ad, fills the view, registers it
 * with WinLib and calls loadFeedAdDone. Failures reach the listener through loadAdSuccess with a
 * null ad and code "0". Shows, clicks and downloads go only to AdStatistics; the caller's listener
 * hears of none of them. The lifecycle overrides only log.
 */
package com.smart.system.advertisement.plb;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pw.WinLib;
import com.pw.us.AdInfo;
import com.pw.us.IAdListener;
import com.pw.us.Setting;
import com.smart.system.advertisement.AdBaseLoader;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.nativead2.FeedAdView;
import com.smart.system.advertisement.statistics2.AdStatistics;

import java.util.ArrayList;
import java.util.List;

public class PlbFeedAd extends AdBaseLoader {

    /**
     * A placeholder until renderView passes its image check, so download reports sent before then
     * carry this value.
     */
    private String packageName = "plb-feed";

    public PlbFeedAd() {

    }

    @Override
    public void onPause() {
        AdLogger.logDebug("PlbFeedAd", "onPause -->");

    }

    @Override
    public void onResume() {
        AdLogger.logDebug("PlbFeedAd", "onResume -->");

    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug("PlbFeedAd", "onDestroy -->");

    }

    public void showFeedView(Activity activity, String adid, AdConfigData configData, JJAdManager.ADDrawLoadListener listener) {
        AdLogger.logDebug("PlbFeedAd", "showFeedView ->");

        AdStatistics.reportAdRequestAdapter(activity, configData, adid, 3);

        // A local captured by the callback, so each call's result renders into the view built for
        // that call.
        FeedAdView adView = new FeedAdView(activity, configData, adid, listener);

        Setting setting = new Setting(activity, 1, configData.partnerPosId, new IAdListener() {
            @Override
            public void onError(String msg) {
                AdLogger.logDebug("PlbFeedAd", "onError -> msg= " + msg);

                reportError(0, msg, activity, adid, configData, listener);
            }

            @Override
            public void onLoaded(AdInfo adInfo, Setting setting) {
                AdLogger.logDebug("PlbFeedAd", "onLoaded ->");
                renderView(activity, adid, configData, adInfo, setting, listener, adView);
            }

            @Override
            public void onShowed() {
                AdLogger.logDebug("PlbFeedAd", "onShowed ->");
                AdStatistics.reportAdExceptionDefault(activity, configData, adid);
            }

            @Override
            public void onDownloadStarted() {
                AdLogger.logDebug("PlbFeedAd", "onDownloadStarted ->");
                // 1, 2 and 3 mark download started, finished and installed; all three use
                // packageName, not the pkName passed to onDownloadFinished.
                AdStatistics.reportAdDownload(activity, configData, adid, 1, packageName);


            }

            @Override
            public void onDownloadFinished(String pkName) {
                AdLogger.logDebug("PlbFeedAd", "onDownloadFinished ->");
                AdStatistics.reportAdDownload(activity, configData, adid, 2, packageName);

            }

            @Override
            public void onInstalled() {
                AdLogger.logDebug("PlbFeedAd", "onInstalled ->");
                AdStatistics.reportAdDownload(activity, configData, adid, 3, packageName);
            }

            @Override
            public void onClicked() {
                AdLogger.logDebug("PlbFeedAd", "onClicked ->");
                AdStatistics.reportAdClick(activity, configData, adid);
            }
        });

        // Must run before load, because getRequestDuration in reportError and renderView measures
        // from this point.
        markLoadStart();
        setting.setAdViewContainer(adView.adContainer);
        setting.setAdViewGroup(adView.layoutContainer);

        WinLib.load(setting);
    }

    /**
     * Failure is delivered through loadAdSuccess with a null first argument; callers here always
     * pass 0, so the code is "0".
     */
    private void reportError(int errorCode, String errorMsg, Context context, String adid, AdConfigData data, JJAdManager.ADDrawLoadListener adBannerListener) {
        AdStatistics.reportAdResponseDefault(context, data, adid, false, String.valueOf(errorCode), errorMsg, getRequestDuration());
        if (adBannerListener != null) {
            adBannerListener.loadAdSuccess(null, data, String.valueOf(errorCode), errorMsg);
        }

    }

    private void renderView(Activity activity,
                            String adid,
                            AdConfigData adConfigData,
                            AdInfo adInfo,
                            Setting setting,
                            JJAdManager.ADDrawLoadListener bannerListener,
                            FeedAdView adView) {
        AdLogger.logDebug("PlbFeedAd", "renderView ->");

        if (adInfo != null) {
            // Feed ads need a main image URL, where banners check the icon URL; an empty one fails
            // with "no data".
            if (TextUtils.isEmpty(adInfo.getImageUrl())) {
                AdLogger.logDebug("PlbFeedAd", "image url null.");

                reportError(0, "no data",
                        activity, adid, adConfigData, bannerListener);

                return;
            }

            List<AdBaseView> adViewList = new ArrayList<>();

            packageName = adInfo.getPkgName();

            AdLogger.logDebug("PlbFeedAd", String.format("renderView title= %s, desc= %s, image= %s, pkname= %s, adChoice= %s",
                    adInfo.getTitle(), adInfo.getDesc(), adInfo.getImageUrl(), packageName, adInfo.getAdChoice()));

            // Views are filled before the activity check, so a finishing activity still has its
            // views updated but gets only an error.
            adView.descView.setText(adInfo.getDesc());
            adView.clickButton.setText(adInfo.getBtnText());

            // fitCenter scales each image to fit inside its view; both the main image and the
            // ad-choice logo use it.
            RequestOptions requestOptions = new RequestOptions().fitCenter();

            if (activity.isDestroyed() || activity.isFinishing()) {
                AdLogger.logDebug("PlbFeedAd", "renderView -> activity is finish");
                reportError(0, "activity is destory",
                        activity, adid, adConfigData, bannerListener);
                return;
            }

            // Success is reported only after every check has passed, and the duration again counts
            // from markLoadStart.
            AdStatistics.reportAdResponseDefault(activity, adConfigData, adid, true, "0", "success", getRequestDuration());
            Glide.with(activity.getApplicationContext())
                    .load(adInfo.getImageUrl())
                    .apply(requestOptions)
                    .into(adView.imageView);

            Glide.with(activity.getApplicationContext())
                    .load(adInfo.getAdChoice())
                    .apply(requestOptions)
                    .into(adView.logoView);

            // This overload of regView also takes the activity, unlike the banner path.
            WinLib.regView(activity, setting);

            adViewList.add(adView);

            // removeAllViews clears every child of the current parent, not only adView, so any
            // siblings in that parent are removed too.
            ViewParent parent = adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeAllViews();
                AdLogger.logDebug("PlbFeedAd", "renderView -> removeAllViews");
            }

            AdRequest adRequest = new AdRequest.AdRequestBuilder()
                    .withAdConfig(adConfigData)
                    .withName(adid)
                    .withPosition((AdPosition) null)
                    .withListener(bannerListener)
                    .build();
            // The request carries a null position; loadFeedAdDone receives the one-element list
            // built above.
            loadFeedAdDone(activity, adRequest, false, adViewList, null, false, false);

        } else {
            reportError(0, "no data",
                    activity, adid, adConfigData, bannerListener);
            AdLogger.logDebug("PlbFeedAd", "renderView fail, adInfo is null");
        }
    }

}
