/*
 * Wraps an SDK native express ad in a view that hosts it, limits its height, and handles its
 * dislike and download callbacks. bindAd must be called after construction: it stores the ad and
 * position, attaches the listeners, and moves the SDK's ad view into the inflated container.
 * onMeasure then caps the height by a height-to-width ratio from the ad config when the bound
 * position asks for no fixed height. A dislike selection removes the view through the load
 * listener and the feed listener, reports a close, and destroys the view. Download callbacks
 * report start, finish and install events only while adVisible is true.
 */
package com.smart.system.advertisement.TTADPackage.express;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;

public class TTExpressAdView extends AdBaseView<TTNativeExpressAd> {
    private static final String logTag = TTExpressAdView.class.getSimpleName();

    private RelativeLayout expressContainer;
    private TTNativeExpressAd expressAd;

    //是否已经下载完成
    boolean downloadComplete;
    /**
     * Gates the download-start, finish and install reports, which are sent only while this is
     * true.
     */
    boolean adVisible = false;

    /**
     * Cleared when a download-start report is sent, and set again on a pause or failure. This lets
     * each new run of active downloading send at most one start report.
     */
    private boolean downloadReportAllowed = true;

    /**
     * Set by bindAd. onMeasure skips its height cap while this is null or gives a positive height.
     */
    private AdPosition adPosition;

    /**
     * Used when the view is created from code. The chained constructors inflate the layout first,
     * then the config and source id are stored here.
     */
    public TTExpressAdView(Context context, AdConfigData adConfigData, String fromId){
        this(context, (android.util.AttributeSet)null);

        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
    }

    public TTExpressAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTExpressAdView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * Every constructor ends here, so the container lookup runs once however the view is created.
     */
    public TTExpressAdView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tt_express_native_ad_view, this, true);
        this.expressContainer = view.findViewById(R.id.iv_listitem_express);
    }

    /**
     * Detaches a view from its current parent so it can be added somewhere else. A null view, or a
     * parent that is not a ViewGroup, is left untouched.
     */
    public static void removeFromParent(View child) {
        if (child != null) {
            ViewParent parent = child.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(child);
            }
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(logTag, "onDestroy");

        // Destroying the SDK ad and nulling the field makes a repeat call skip this step.
        if(expressAd != null){
            expressAd.destroy();
            expressAd = null;
        }

        this.setOnClickListener(null);

        // Clears the children and then detaches this view from its parent, so it disappears from
        // whatever feed held it.
        this.removeAllViews();
        if(this.getParent() instanceof ViewGroup){
            ((ViewGroup)this.getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        AdLogger.logDebug(logTag, "onLayout.....");

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);


        // The height is capped only when a position is bound, that position asks for no fixed
        // height, and the config gives a positive ratio.
        if(adPosition != null && adPosition.getHeight() <= 0) {
            if (mAdConfigData.getInfostream_max_hightwidth_ratio() > 0) {
                // Example: a measured width of 1080 with a ratio of 0.75 gives a cap of 810. A
                // measured height of 900 is cut to 810 and the ad is flagged as exceptional. A
                // height of 600 stays 600 and the flag is cleared.
                int maxHeight = (int) (this.getMeasuredWidth() * mAdConfigData.getInfostream_max_hightwidth_ratio());
                AdLogger.logDebug(logTag, "onMeasure.....");
                int nowheight = this.getMeasuredHeight() <= maxHeight ? this.getMeasuredHeight() : maxHeight;
                if (this.getMeasuredHeight() > maxHeight) {
                    this.setExceptionAd(true);//高度超过上限时标记为异常广告
                } else {
                    this.setExceptionAd(false);
                }
                AdLogger.logDebug(logTag, "onMeasure.....this.height" + this.getHeight());
                // Keeps the measured width and replaces only the height.
                setMeasuredDimension(getMeasuredWidth(), nowheight);
            }
        }
        AdLogger.logDebug(logTag, "onMeasure.....heightSpecSize="+heightSpecSize+"widthSpecSize="+widthSpecSize);
        AdLogger.logDebug(logTag, "onMeasure.... " + this.getMeasuredHeight());
    }

    /**
     * Binds the ad to this view and returns this view for chaining. ad must not be null, because
     * its listeners and view are read unconditionally.
     */
    public TTExpressAdView bindAd(TTNativeExpressAd ad, JJAdManager.ADDrawLoadListener listener, AdPosition adPosition){
        this.adPosition = adPosition;
        this.expressAd = ad;

        // Listeners are attached before the ad's view is moved into the container.
        bindAdListeners(ad, listener);

        // 设置广告 View 到容器中
        if(expressContainer != null){
            View expressAdView = ad.getExpressAdView();
            if (expressAdView != null) {
                // The SDK's view may still belong to an earlier parent, so it is detached first.
                // The container is emptied so that only this ad's view is shown.
                removeFromParent(expressAdView);
                expressContainer.removeAllViews();
                expressContainer.addView(expressAdView);
            }
        }

        setPartnerAd(ad);

        return this;
    }

    private void bindAdListeners(TTNativeExpressAd ad, JJAdManager.ADDrawLoadListener listener) {
        //设置dislike监听回调
        boolean customStyle = false;
        bindDislikeListener(ad, customStyle, listener);

        //下载类广告
        if (ad.getInteractionType() == 4) {
            bindDownloadListener(this, ad);
        }
    }

    private void bindDownloadListener(TTExpressAdView expressAdView, TTNativeExpressAd splashAd) {
        AdLogger.logDebug(logTag, "bindDownloadListener -->");
        // Each callback sets downloadComplete from the event: true when a download finishes or
        // installs, false when it is active, paused or failed.
        splashAd.setDownloadListener(new TTAppDownloadListener() {
            private boolean active = false;
            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isDownloadAllowed()){
                    return;
                }
                downloadComplete = false;

                if (!active) {
                    active = true;
                }

                AdLogger.logDebug(logTag, "bindDownloadListener --> onDownloadActive");

                // Reports the start once per run: reportDownloadStarted clears
                // downloadReportAllowed, so later progress callbacks skip this until a pause or
                // failure sets it again.
                if(adVisible && downloadReportAllowed){
                    reportDownloadStarted(appName);
                }

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isDownloadAllowed()){
                    return;
                }
                downloadComplete = false;
                AdLogger.logDebug(logTag, "bindDownloadListener --> onDownloadFailed");

                //下载失败后可以再次上报下载开始的信息
                downloadReportAllowed = true;
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if(!isDownloadAllowed()){
                    return;
                }
                downloadComplete = true;
                AdLogger.logDebug(logTag, "bindDownloadListener --> onDownloadFinished");

                if(adVisible){
                    // Code 2 marks a finished download, alongside 1 sent for start and 3 sent for
                    // install.
                    AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 2, appName);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if(!isDownloadAllowed()){
                    return;
                }
                downloadComplete = false;
                AdLogger.logDebug(logTag, "bindDownloadListener --> onDownloadPaused");

                downloadReportAllowed = true;
            }

            @Override
            public void onIdle() {
                if(!isDownloadAllowed()){
                    return;
                }
                AdLogger.logDebug(logTag, "bindDownloadListener --> onIdle");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if(!isDownloadAllowed()){
                    return;
                }
                downloadComplete = true;
                AdLogger.logDebug(logTag, "bindDownloadListener --> onInstalled");

                if(adVisible){
                    AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 3, appName);
                }
            }

            private boolean isDownloadAllowed(){
                return true;
            }
        });
    }

    /**
     * 发送下载开始的信息
     */
    private void reportDownloadStarted(String appName){
        //避免重复上报
        downloadReportAllowed = false;
        // The flag is cleared before the report call, so the next active callback does not report
        // again.
        AdStatistics.reportAdDownload(getContext(), mAdConfigData, mFromId, 1, appName);
    }

    private void bindDislikeListener(TTNativeExpressAd ad, boolean customStyle, JJAdManager.ADDrawLoadListener listener) {
        AdLogger.logDebug(logTag, "bindAdListener --> customStyle=" + customStyle);

        if(customStyle){ //自定义dislike样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // The custom dialog is skipped entirely when the SDK offers no filter words.
            if(dislikeInfo==null || dislikeInfo.getFilterWords()==null || dislikeInfo.getFilterWords().isEmpty()){
                return;
            }
            DislikeDialog dialog = new DislikeDialog(getContext(), dislikeInfo);
            dialog.setFilterListener(new DislikeDialog.FilterWordListener() {
                @Override
                public void onFilterWordSelected(FilterWord word) {
                    AdLogger.logDebug(logTag, "onItemClick -> " + word.getName());
                    // Removal, the close report and destruction run in the same order as in the
                    // SDK callback branch below.
                    if (listener != null) {
                        listener.removeView(TTExpressAdView.this);
                    }
                    if (getFeedViewOperateListener() != null) {
                        getFeedViewOperateListener().onRemoveView();
                    }
                    handleAdClose();
                }
            });

            dialog.setPromptListener(new DislikeDialog.PersonalizationListener() {
                @Override
                public void onPersonalizationClick(PersonalizationPrompt prompt) {
                    AdLogger.logDebug(logTag, "onItemClick -> 点击了为什么看到此广告");
                }
            });

            // The SDK shows this dialog in place of its own dislike UI.
            ad.setDislikeDialog(dialog);
        } else {
            // The context is cast to Activity, so this branch requires the view to have been
            // created with an Activity context.
            ad.setDislikeCallback((Activity) getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {
                    AdLogger.logDebug(logTag, "点击取消");
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    AdLogger.logDebug(logTag, "onSelected -> ");
                    if (listener != null) {
                        listener.removeView(TTExpressAdView.this);
                    }
                    if (getFeedViewOperateListener() != null) {
                        getFeedViewOperateListener().onRemoveView();
                    }
                    handleAdClose();
                    // enforce only adds a log line. The view has already been removed either way.
                    if (enforce) {
                        AdLogger.logDebug(logTag, "模版Banner 穿山甲sdk强制将view关闭了");
                    }
                }
            });
        }



    }


    /**
     * Reports the close, asks the upload manager to send pending statistics, and then destroys and
     * detaches the view. After this runs, expressAd is null.
     */
    private void handleAdClose(){
        AdLogger.logDebug(logTag, "handleAdClose ->");

        AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
        UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();

        //广告关闭后销毁并移除视图
        onDestroy();
    }
}
