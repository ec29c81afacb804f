/*
 * Hosts a preloaded template (express) ad inside an inflated banner layout and reports its clicks,
 * closes and download progress. bindExpressAd is the entry point: it stores the ad, sets up the
 * SDK dislike callback and, for download-type ads, a download listener, then moves the ad's
 * rendered view into adContainer and wires the optional close strip and the click handlers.
 * Picking a dislike reason and tapping the close button both end in closeAd, which empties the
 * container, reports the close, notifies the listener and asks for a statistics upload. The
 * download callbacks share the downloading, downloadEnabled and clicked flags to decide which
 * download stages get reported.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.DensityUtils;

public class CachedExpressAd extends AdBaseView {
    private static String TAG = CachedExpressAd.class.getSimpleName();
    private FrameLayout adContainer;
    private ImageButton closeButton;
    private LinearLayout clearLayout;
    private TTNativeExpressAd expressAd;
    /**
     * Set when the SDK reports an active download and cleared on pause, failure or finish; a
     * finished download is reported only while this is true.
     */
    boolean downloading = false;
    /**
     * Gate for the "download started" report: reportDownloadClick clears it so repeated
     * onDownloadActive progress callbacks report once, and pause or failure set it back so a
     * resumed download reports again.
     */
    private boolean downloadEnabled = true;
    /**
     * Set only by this view's own click listener; the install stage is reported only after such a
     * click.
     */
    boolean clicked = false;

    /**
     * Constructor used from code: chains to the inflating constructor with no attributes, then
     * stores the config and source id that every statistics report in this class sends.
     */
    public CachedExpressAd(Context context, AdConfigData mAdConfigData, String mFromId) {
        this(context, null);
        this.mAdConfigData = mAdConfigData;
        this.mFromId = mFromId;
    }

    public CachedExpressAd(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CachedExpressAd(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CachedExpressAd(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflates tt_banner_layout attached to this view and caches the three children that
        // bindExpressAd and clearContainer change.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.tt_banner_layout, this, true);
        this.adContainer = root.findViewById(R.id.ad_container);
        this.clearLayout = root.findViewById(R.id.clear_layout);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    public interface DislikeListener {

    }

    public void setMdisLikeLinstener(DislikeListener listener) {

    }

    @Override
    public void onDestroy() {
        // Destroys the SDK ad and nulls the reference so a second call skips it, then drops the
        // click listener and children and detaches this view from its parent.
        AdLogger.logDebug(TAG, "onDestroy");
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }

        setOnClickListener(null);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void bindExpressAd(boolean showClose, TTNativeExpressAd express_AD, JJAdManager.ADBannerListener listener) {
        // Expects the three-argument constructor to have set mAdConfigData and mFromId, since both
        // are read by the dislike, download and click handlers wired here.
        AdLogger.logDebug(TAG, "bannerView.");
        expressAd = express_AD;
        // Passes customStyle false, so the SDK's built-in dislike dialog is used; that path casts
        // the context to Activity.
        bindDislike(getContext(), express_AD, false, mAdConfigData, mFromId, listener);
        bindDownloadListener(mAdConfigData, express_AD, mFromId, listener);
        View expressView = express_AD.getExpressAdView();
        // Clears any earlier ad so only one express view sits in the container.
        adContainer.removeAllViews();
        // A cached ad's rendered view can still be attached to a previous holder, and Android
        // throws IllegalStateException when adding a child that already has a parent, so it is
        // detached first.
        if (null != expressView.getParent()) {
            removeFromParent(expressView);
        }
        adContainer.addView(expressView);
        // The close strip is shown only on request; otherwise it keeps the visibility set in the
        // layout.
        if (showClose) {
            closeButton.setVisibility(VISIBLE);
            clearLayout.setVisibility(VISIBLE);
            RelativeLayout.LayoutParams params2 =  (RelativeLayout.LayoutParams) clearLayout.getLayoutParams();
            params2.width = DensityUtils.dp2px(getContext(), -1);
            // setMargins takes pixels, so this top margin of 10 is not scaled by screen density.
            params2.setMargins(0,10,0,0);
            clearLayout.setLayoutParams(params2);
        }
        // Clicks on this wrapper mark clicked, which later permits the install report, and record
        // a click event.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(TAG, "bmob ad click ->");
                clicked = true;
                //click
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
            }
        });
        // The close button takes the same path as a dislike choice.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd(getContext(), mAdConfigData, mFromId, listener);
            }
        });
    }

    private void bindDislike(Context context, TTNativeExpressAd ad, boolean customStyle, AdConfigData configData, String fromId, JJAdManager.ADBannerListener listener) {
        // With customStyle, builds a DislikeDialog from the ad's filter words; otherwise registers
        // the SDK's default dislike callback. In both branches a selection ends in closeAd.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // No dialog is attached when the ad offers no filter words.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(final FilterWord filterWord) {
                    AdLogger.logDebug(TAG, "onItemClick -> " + filterWord.getName());
                    closeAd(context, configData, fromId, listener);
                }
            });
            dislikeDialog.setPromptListener(new DislikeDialog.PersonalizationListener() {
                @Override
                public void onPersonalizationClick(PersonalizationPrompt personalizationPrompt) {
                    AdLogger.logDebug(TAG, "onItemClick -> 点击了为什么看到此广告");
                }
            });

            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认模版中默认dislike弹出样式
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int postition, String value, boolean enforce) {
                    // closeAd runs whether or not the SDK forced the view closed; enforce only
                    // changes the log.
                    AdLogger.logDebug(TAG, "onSelected -> ");
                    closeAd(context, configData, fromId, listener);
                    //用户选择不喜欢原因后，移除广告展示
                    if (enforce) {
                        AdLogger.logDebug(TAG, "模版Banner 穿山甲sdk强制将view关闭了");
                    }
                }

                @Override
                public void onCancel() {
                    AdLogger.logDebug(TAG, "点击取消");
                }

                @Override
                public void onShow() {
                }
            });
            AdLogger.logDebug(TAG, "bindDislike --> no available dislike");
        }
    }

    private void closeAd(Context context, AdConfigData configData, String fromId, JJAdManager.ADBannerListener listener) {
        // Empties the container before reporting so the ad disappears even if the listener does
        // nothing; then reports the close, notifies a non-null listener and asks the upload
        // manager to send pending statistics.
        clearContainer();
        //close
        AdStatistics.reportAdClose(context, configData, fromId);
        if (listener != null) {
            listener.onAdClose();
        }
        UploadStatisticsManager.getInstance(context).uploadIfNeeded();
    }


    private void bindDownloadListener(AdConfigData configData, TTNativeExpressAd ad, String fromId, JJAdManager.ADBannerListener listener) {
        // Only download-type ads get a listener; every other interaction type returns here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                AdLogger.logDebug(TAG, "点击开始下载");
                AdLogger.logDebug(TAG, "onIdle -->");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                AdLogger.logDebug(TAG, "下载中，点击暂停" + fileName + appName);
                // Example: active, active, pause, active reports stage 1 twice; the first active
                // clears downloadEnabled, the second is skipped, the pause sets it back, and the
                // third reports again.
                downloading = true;

                if (downloadEnabled) {
                    AdLogger.logDebug(TAG, "onDownloadActive -->");
                    reportDownloadClick(getContext(), configData, fromId, appName);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                AdLogger.logDebug(TAG, "下载暂停，点击继续" + fileName + appName);
                downloadEnabled = true;
                downloading = false;
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                AdLogger.logDebug(TAG, "下载失败，点击重新下载" + fileName + appName);
                downloadEnabled = true;
                downloading = false;
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                AdLogger.logDebug(TAG, "点击安装" + fileName + appName);
                // Reports stage 2 only if an active download was seen since the last pause,
                // failure or finish; clearing the flag afterwards stops a repeated finish callback
                // from reporting twice.
                if (downloading) {
                    // 2: download finished
                    AdStatistics.reportAdDownload(getContext(), configData, fromId, 2, appName);
                }
                downloading = false;
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                AdLogger.logDebug(TAG, "安装完成，点击图片打开" + fileName + appName);
                // Nothing in this class clears clicked, so once the view has been clicked each
                // install callback reports stage 3.
                if(clicked) {
                    // 3: installed
                    AdStatistics.reportAdDownload(getContext(), configData, fromId, 3, appName);
                }
            }
        });
    }

    private void reportDownloadClick(Context context, AdConfigData configData, String fromId, String appName) {
        // Clears the gate before reporting so the progress callbacks that follow are not counted
        // again.
        downloadEnabled = false;
        // 1: download started
        AdStatistics.reportAdDownload(context, configData, fromId, 1, appName);
    }

    public void clearContainer() {
        // Removes only the ad view; this wrapper and its close strip stay in place, which is how
        // closeAd hides the ad.
        if(adContainer != null) {
            adContainer.removeAllViews();
        }
    }
}
