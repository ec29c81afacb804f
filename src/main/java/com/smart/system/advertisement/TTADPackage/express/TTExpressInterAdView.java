/*
 * Wraps a TT express interstitial ad in an inflated layout and tracks it for statistics. The
 * constructor inflates the layout and wires the delete button, and showAd then checks the ad,
 * binds the interaction, dislike and download listeners, starts rendering and puts the express
 * view into the container. Every close path (delete button, dislike selection) calls the close
 * listener, reports the close, triggers an upload and ends in onDestroy, which destroys the ad and
 * detaches this view. Download reports (stages 1, 2, 3) are sent only after the user has clicked
 * the ad, and canHandleDownload keeps the start report to one per download run.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
 * TT广告, 插屏
 */
public class TTExpressInterAdView extends AdBaseView {

    /**
     * Set by showAd even when null. onDestroy destroys it but does not clear the reference.
     */
    private TTNativeExpressAd ad;
    /**
     * Frame that receives the SDK's express view. It is found once at construction from the
     * inflated layout.
     */
    private ViewGroup adContainer;
    /**
     * Holder of the delete button. It is shown and sized to the rendered ad width only when showAd
     * was asked to show the delete icon.
     */
    private LinearLayout clearLayout;
    private ImageButton deleteButton;
    private Context context;
    /**
     * Notified of closes. onDestroy sets it to null, so any close after destruction notifies
     * nobody.
     */
    private JJAdManager.ADBannerListener adCloseListener ;
    /**
     * Becomes true on the first ad click and is never reset; it gates every download report, so
     * downloads not started from a click of this ad are not reported.
     */
    boolean clicked = false;
    /**
     * True after the finish or install callbacks and false after the active, paused or failed
     * callbacks.
     */
    boolean downloadFinished;

    /**
     * Chains to the attribute constructor with null attrs, which does the inflation, then stores
     * the context and the config and source id used by every statistics call. Only this
     * constructor sets the context field, and the template dislike path casts that context to
     * Activity, so it must be an Activity.
     */
    public TTExpressInterAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        this.context = context;
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    @Override
    public void onDestroy() {
		// The listener is cleared first so callbacks arriving during teardown find no one to
		// notify. The view then removes its children and detaches itself from its parent, if that
		// parent is a ViewGroup.
		AdLogger.log("ExpressInterAdView", "onDestroy");
        adCloseListener = null;
        if(ad != null) {
            ad.destroy();
        }
        setOnClickListener(null);
        removeAllViews();
        if(getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The dislike binding always uses the SDK template style. Only ads whose interaction type
     * equals 4 get the download listener; other ads produce no download reports.
     */
    private void bindListeners(@NonNull TTNativeExpressAd ad, JJAdManager.ADBannerListener listener,
                               boolean isShowDelIcon){
        bindAdListener(ad, isShowDelIcon);
        bindDislike(ad, false , listener);
        if (ad.getInteractionType() == 4) {
            bindDownloadListener(this, ad);
        }
    }

    /**
     * With clicked, this gives one start report per run. For example, after a click the first
     * active callback reports stage 1 and clears the flag, and later active callbacks send nothing
     * until a pause or failure sets it back to true.
     */
    private boolean canHandleDownload = true; //下载开始上报后置为false, 暂停或失败后重置

    /**
     * Returns null and binds nothing when the ad is null or its image mode is unsupported.
     * Otherwise it returns this view, now holding the rendered ad.
     */
    @Nullable
    public TTExpressInterAdView showAd(@Nullable TTNativeExpressAd ad,
                                       JJAdManager.ADBannerListener listener,
                                       boolean isShowDelIcon){
        // The ad and listener are stored before the checks, so a rejected ad still replaces the
        // previous reference and listener.
        this.ad = ad;
        adCloseListener = listener;
        if(ad == null) {
            AdLogger.log("ExpressInterAdView", "isAdModeMatch --> express ad null");
            return null;
        }

        boolean supported = isSupportedImageMode(ad.getImageMode());
        if (!supported){
            AdLogger.log("ExpressInterAdView", "isAdModeMatch --> no match mode");
            return null;
        }

        // Binding renders the ad, so listeners are in place before the SDK reports render success
        // or failure.
        bindListeners(ad, listener, isShowDelIcon);

        if(adContainer != null) {
            View adView = ad.getExpressAdView();
            // The express view is added only if it has no parent, because Android throws when a
            // view that already has a parent is added again. The container's old children are
            // removed only in that case.
            if (adView != null && adView.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }

        return this;
    }

    public TTExpressInterAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTExpressInterAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TTExpressInterAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View inflate = LayoutInflater.from(context).inflate(R.layout.tt_express_native_ad_view,
                this, true);
        // Inflation attaches the layout to this view, so these lookups search this view's own
        // tree.
        adContainer = (FrameLayout) inflate.findViewById(R.id.iv_listitem_express);
        clearLayout = inflate.findViewById(R.id.clear_layout);
        deleteButton = inflate.findViewById(R.id.delete_button);
        // Notifies the listener before handleAdClose, because handleAdClose ends in onDestroy,
        // which clears the listener.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.log("ExpressInterAdView", "deleteButton--> no available dislike");
                if(adCloseListener != null){
                    adCloseListener.onAdClose();
                }
                handleAdClose();
            }
        });
    }

    /**
     * Sets the interaction listener before calling render, so render results reach this listener.
     */
    private void bindAdListener(@NonNull TTNativeExpressAd ad , boolean isShowDelIc) {
        AdLogger.log("ExpressInterAdView", "bindAdListener -->");
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AdLogger.log("ExpressInterAdView", "onAdClicked -->");
                clicked = true;
                AdStatistics.reportAdClick(context, mAdConfigData, mFromId);
            }

            @Override
            public void onAdShow(View view, int type) {
                AdLogger.log("ExpressInterAdView", "onAdShow -->");
                AdStatistics.reportAdExceptionDefault(context, mAdConfigData, mFromId);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AdLogger.log("ExpressInterAdView", "onRenderFail --> code=" + code + ", msg= " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AdLogger.log("ExpressInterAdView", "onRenderSuccess -->width=" + width);
                // The SDK reports width in dp. It is truncated to an int and converted to pixels,
                // so a width of 300.7 becomes 300 dp before conversion. The 10 top margin is
                // passed as pixels, not dp.
                if(isShowDelIc) {
                    clearLayout.setVisibility(VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) clearLayout.getLayoutParams();
                    layoutParams.width = DensityUtils.dip2px(context, (int) width);
                    layoutParams.setMargins(0, 10, 0, 0);

                    clearLayout.setLayoutParams(layoutParams);
                }
            }
        });

        ad.render();
    }

    /**
     * Each callback first passes isValid and then updates downloadFinished. Stage reports are 1
     * for start, 2 for finished and 3 for installed, and each is sent only when clicked is true.
     */
    private void bindDownloadListener(TTExpressInterAdView expressInterAdView, @NonNull TTNativeExpressAd ad) {
        AdLogger.log("ExpressInterAdView", "bindDownloadListener -->");
        ad.setDownloadListener(new TTAppDownloadListener() {
            private boolean hasActive = false;

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
                downloadFinished = false;
                if (!hasActive) {
                    hasActive = true;
                }
                AdLogger.log("ExpressInterAdView", "bindDownloadListener --> onDownloadActive");
                // Both the click and the gate must hold, so progress callbacks before a click
                // never report a start.
                if(clicked && canHandleDownload) {
                    onDownloadStart(appName);
                }
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
                downloadFinished = false;
                AdLogger.log("ExpressInterAdView", "bindDownloadListener --> onDownloadFailed");
                // Re-arms the start report, so resuming after a failure reports stage 1 again.
                canHandleDownload = true;
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
                downloadFinished = true;
                AdLogger.log("ExpressInterAdView", "bindDownloadListener --> onDownloadFinished");
                // Not gated by canHandleDownload, so a finish callback reports stage 2 each time
                // it arrives after a click.
                if(clicked) {
                    AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                            2, appName);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isValid()){
                    return;
                }
                downloadFinished = false;
                AdLogger.log("ExpressInterAdView", "bindDownloadListener --> onDownloadPaused");
                // Re-arms the start report in the same way a failure does, so a resume after a
                // pause is reported as a new start.
                canHandleDownload = true;
            }

            @Override
            public void onIdle() {
                if(!isValid()){
                    return;
                }
                AdLogger.log("ExpressInterAdView", "bindDownloadListener --> onIdle");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if(!isValid()){
                    return;
                }
                downloadFinished = true;
                AdLogger.log("ExpressInterAdView", "bindDownloadListener --> onInstalled");
                if(clicked) {
                    AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                            3, appName);
                }
            }

            private boolean isValid(){
                return true;
            }
        });
    }

    /**
     * Clears the gate before reporting, so later active callbacks in the same run are ignored.
     */
    private void onDownloadStart(String appName) {
        canHandleDownload = false;
        AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId,
                1, appName);
    }

    /**
     * With customStyle, the ad gets no dislike dialog when the dislike info has no filter words.
     * In both branches a selection notifies listener1 and then closes the ad through
     * handleAdClose.
     */
    private void bindDislike(@NonNull TTNativeExpressAd ad, boolean customStyle, final JJAdManager.ADBannerListener listener1) {
        AdLogger.log("ExpressInterAdView", "bindAdListener --> customStyle=" + customStyle);
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(context, dislikeInfo);
            dislikeDialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord filterWord) {
                    AdLogger.log("ExpressInterAdView", "onItemClick -> " + filterWord.getName());
                    if(listener1 != null){
                        listener1.onAdClose();
                    }
                    handleAdClose();
                }
            });
            dislikeDialog.setPromptListener(new DislikeDialog.PersonalizationListener() {
                @Override
                public void onPersonalizationClick(PersonalizationPrompt personalizationPrompt) {
                    AdLogger.log("ExpressInterAdView", "onItemClick -> 点击了为什么看到此广告");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认个性化模板中的样式
            ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                    AdLogger.log("ExpressInterAdView", "点击取消");
                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdLogger.log("ExpressInterAdView", "onSelected -> ");
                    if(listener1 != null){
                        listener1.onAdClose();
                    }
                    handleAdClose();
                    // The close is handled the same way whether or not the SDK has already closed
                    // the view itself. The flag only adds a log line.
                    if (enforce) {
                        AdLogger.log("ExpressInterAdView", "模版Banner 穿山甲sdk强制将view关闭了");
                    }
                }

                @Override
                public void onShow() {
                }
            });
            AdLogger.log("ExpressInterAdView", "bindAdListener --> no available dislike");
        }
    }

    /**
     * Reports the close and requests an upload before onDestroy, because onDestroy detaches the
     * view and destroys the ad.
     */
    private void handleAdClose() {
        AdLogger.log("ExpressInterAdView", "handleAdClose ->");
        AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
        UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
        onDestroy();
    }

    /**
     * Accepts only the listed mode values, including 16. showAd returns null for any other mode.
     */
    private boolean isSupportedImageMode(int mode) {
        return mode == 15 //竖版视频
                || mode == 5  //横版视频
                || mode == 4 // 三图片
                || mode == 3 // 大图片
                || mode == 2 //小图片
                || mode == 16;
    }
}
