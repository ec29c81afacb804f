/*
 * Shows a TopOn native ad inside the ATNativeAdView from its own inflated layout and reports its
 * impressions, clicks and closes. bindAd stores the NativeAd and the slot position, then
 * bindEvents registers the dislike and event listeners before rendering into the container, so the
 * callbacks are in place before the ad is prepared. When the slot has no fixed height, onMeasure
 * caps the height by the configured height-to-width ratio and flags ads that exceed it. Closing
 * from the ad's own close button notifies the request and feed listeners, reports the close, and
 * then destroys the ad and detaches the view.
 */
package com.smart.system.advertisement.partner.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.AdRequest;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;

public class TopOnNativeAdView extends AdBaseView<NativeAd> {
    private static final String TAG = TopOnNativeAdView.class.getSimpleName();

    private ATNativeAdView expressContainer;
    /**
     * Assigned only by the config constructor. The event callbacks in bindEvents report with this
     * field rather than with getContext().
     */
    private Context context;
    private NativeAd nativeAd;
    /**
     * Set by bindAd. onMeasure applies the height cap only while this is non-null and its height
     * is zero or less.
     */
    private AdPosition adPosition;

    public TopOnNativeAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopOnNativeAdView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        this.context = context;
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
    }

    public TopOnNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopOnNativeAdView(Context context, AttributeSet attrs, int defStyleAttr,
                             int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        // topOn专用布局
        View view = inflater.inflate(R.layout.topon_express_ad_view, this, true);
        expressContainer = (ATNativeAdView) view.findViewById(R.id.ad_express_container);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 未指定高度时，按配置的最大高宽比限制高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureW = MeasureSpec.getMode(widthMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int measureH = MeasureSpec.getMode(heightMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // When the cap applies, mAdConfigData must already be set. Example: a measured width of
        // 1080 and a ratio of 0.8 give maxHeight 864. A measured height of 1000 is cut to 864 and
        // flagged as exceptional, while 600 is kept and the flag is cleared.
        if (null != this.adPosition && this.adPosition.getHeight() <= 0
                && mAdConfigData.getInfostream_max_hightwidth_ratio() > 0f) {
            int maxHeight = (int) (getMeasuredWidth() * mAdConfigData.getInfostream_max_hightwidth_ratio());
            int finalHeight = maxHeight;
            if (getMeasuredHeight() <= finalHeight) {
                finalHeight = getMeasuredHeight();
            }
            if (getMeasuredHeight() > maxHeight) {
                setExceptionAd(true);
            } else {
                setExceptionAd(false);
            }
            setMeasuredDimension(getMeasuredWidth(), finalHeight);
        }
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy");
        // The field is nulled after destory, so a repeated onDestroy or a later bindAd does not
        // release the same ad twice.
        if (this.nativeAd != null) {
            this.nativeAd.destory();
            this.nativeAd = null;
        }
        setOnClickListener(null);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the ad only while one is bound.
        if (this.nativeAd != null) {
            this.nativeAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.nativeAd != null) {
            this.nativeAd.onResume();
        }
    }

    /**
     * Reports the close, calls uploadIfNeeded on the statistics upload manager, and then tears the
     * view down through onDestroy.
     */
    private void handleAdClose() {
        AdLogger.logDebug(TAG, "handleAdClose ->");
        // 此回调表示点击广告区域的关闭按钮
        AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
        UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
        onDestroy();
    }

    /**
     * Returns this so the call can be chained. adRequest must be non-null because bindEvents reads
     * its listener, config and name. adPosition is kept for onMeasure.
     */
    public TopOnNativeAdView bindAd(final NativeAd nativeAd,AdRequest adRequest, AdPosition adPosition) {
        this.adPosition = adPosition;
        if (this.nativeAd != null) {
            //不应该存在这种情况，这里为了防止连续2次bindAd，所以加上释放代码
            this.nativeAd.destory();
        }
        this.nativeAd = nativeAd;
        bindEvents(this.nativeAd, adRequest);
        setPartnerAd(this.nativeAd);

        return this;
    }

    private void bindEvents(NativeAd ad, AdRequest adRequest) {
            // The dislike listener is always bound with customStyle set to false, and that flag is
            // only logged.
            bindDislikeListener(ad,false, adRequest.getListener());
            ad.setNativeEventListener(new ATNativeEventListener() {
                @Override
                public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                    AdLogger.logDebug(TAG, "onAdShow -->");
                    // Impressions and clicks are reported with the request's config and name, not
                    // with mAdConfigData and mFromId.
                    AdStatistics.reportAdExceptionDefault(context, adRequest.getAdConfig(), adRequest.getName());
                }
                @Override
                public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                    AdLogger.logDebug(TAG, "onAdClicked -->");
                    AdStatistics.reportAdClick(context, adRequest.getAdConfig(), adRequest.getName());
                }

                @Override
                public void onAdVideoStart(ATNativeAdView view) {
                    AdLogger.logInfo(TAG, "native ad onAdVideoStart--------");
                }

                @Override
                public void onAdVideoEnd(ATNativeAdView view) {
                    AdLogger.logInfo(TAG, "native ad onAdVideoEnd--------");
                }

                @Override
                public void onAdVideoProgress(ATNativeAdView view, int progress) {
                    AdLogger.logInfo(TAG, "native ad onAdVideoProgress--------:" + progress);
                }
            });
            // Render and prepare both target expressContainer. Any exception is printed and
            // swallowed, so bindAd still returns and the container keeps whatever it already
            // holds.
            try {
                Log.i(TAG, "native ad start to render ad------------- ");
                ad.renderAdContainer(expressContainer, null);
                ad.prepare(expressContainer, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void bindDislikeListener(NativeAd ad, boolean customStyle, final JJAdManager.ADDrawLoadListener listener) {
        AdLogger.logDebug(TAG, "bindAdListener --> customStyle=" + customStyle);
        // When the ad's close button is clicked, the request listener removes this view and the
        // feed operate listener is told, both before handleAdClose destroys the ad, so both still
        // see the view attached.
        ad.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                AdLogger.logDebug(TAG,"AdCloseButtonClick..onItemClick -> ");
                if (listener != null) {
                    listener.removeView(TopOnNativeAdView.this);
                }

                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }

                handleAdClose();
            }
        });

    }


}
