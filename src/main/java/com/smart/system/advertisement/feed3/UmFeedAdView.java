/*
 * Shows one native feed ad from a UMNativeAD in either a big-image layout or a left-text layout;
 * both are inflated together. The constructors inflate the combined layout and keep the two
 * containers. The config constructor then stores the ad config and source id. renderAd picks one
 * container based on the config's partner type, looks up the title, image and close views for that
 * style, and fills them. It then binds the chosen container to the ad and wires the close button.
 * onDestroy releases the ad and detaches the view.
 */
package com.smart.system.advertisement.feed3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.statistics.UploadStatisticsManager;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.smart.system.advertisement.support.DensityUtils;
import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;
import com.umeng.union.widget.UMNativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 友盟信息流广告
 */
public class UmFeedAdView extends AdBaseView<UMNativeAD> {

    private static final String TAG = UmFeedAdView.class.getSimpleName();
    /**
     * Both containers live in the same inflated layout; renderAd makes exactly one of them
     * visible, using the partner type.
     */
    private UMNativeLayout bigImageLayout, leftTextLayout;
    private TextView titleView;
    private ImageView imageView;
    private ImageView dislikeView;
    private UMNativeAD nativeAd;

    static String getLogTag() {
        return TAG;
    }

    /**
     * Chains to the inflating constructor, then stores the config and source id that renderAd and
     * the statistics reports read. The title colour is left as the layout defines it.
     */
    public UmFeedAdView(Context context, AdConfigData configData, String fromId, boolean isBlackTheme) {
        this(context, (AttributeSet) null);
        this.mAdConfigData = configData;
        this.mFromId = fromId;
    }

    @Override
    public void destoryViewAddScreenFailed() {
        onDestroy();
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(TAG, "onDestroy");
        if (dislikeView != null) {
            dislikeView.setOnClickListener(null);
            dislikeView = null;
        }
        if (imageView != null) {
            imageView = null;
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        setOnClickListener(null);
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Precondition: the partner type is 18 or 19. titleView, imageView and dislikeView are
     * assigned only in those two branches and are used unconditionally below. The method returns
     * this, so creation and rendering can be chained.
     */
    public UmFeedAdView renderAd(UMNativeAD nativeAd, final JJAdManager.ADDrawLoadListener listener) {
        this.nativeAd = nativeAd;
        //一张大图样式 or 左文右图样式
        if (mAdConfigData.getPartnerType() == 18) {
            bigImageLayout.setVisibility(VISIBLE);
            leftTextLayout.setVisibility(GONE);
            titleView = findViewById(R.id.cards_item_title_bigImage_Title);
            ImageView sourceIconView = findViewById(R.id.cards_item_bottom_source);
            imageView = findViewById(R.id.cards_item_title_bigImage_Image);
            dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);

        } else if (mAdConfigData.getPartnerType() == 19) {
            bigImageLayout.setVisibility(GONE);
            leftTextLayout.setVisibility(VISIBLE);
            titleView = findViewById(R.id.cards_item_leftText_rightImage_title);
            imageView = findViewById(R.id.cards_item_leftText_rightImage_image);
            dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);
        }
        AdLogger.logDebug(TAG, "renderFeedView" + nativeAd.getContent());
        // Content takes priority over title; the title is used only when content is null or empty.
        // If both are empty, the title view keeps the text from the layout.
        if (!TextUtils.isEmpty(nativeAd.getContent())) {
            AdLogger.logDebug(TAG, "renderFeedView" + nativeAd.getContent());
            titleView.setText(nativeAd.getContent());
        } else if (!TextUtils.isEmpty(nativeAd.getTitle())) {
            AdLogger.logDebug(TAG, "renderFeedView" + nativeAd.getTitle());
            titleView.setText(nativeAd.getTitle());
        }
        RequestOptions options = new RequestOptions().transform(new RoundedCornerTransform(getContext(), 3));
        // Width is the shorter screen side minus 10dp in pixels, and height is 56% of that width.
        // For example, a shorter side of 720 px with 10dp equal to 20 px gives 700, and round(700
        // × 0.56) = 392.
        int screenWidth = getMinScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 10);
        int imageHeight = (int) Math.round((screenWidth * 0.56));
        // The image view for the chosen style is filled only when the ad has an image URL.
        if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
            AdLogger.logDebug(TAG, "renderFeedView2222" + nativeAd.getImageUrl());
            Glide.with(getContext()).load(nativeAd.getImageUrl()).apply(options).into(imageView);
        }
        List<View> clickableViews = new ArrayList<>();
        // The layout shown for the partner type is registered as clickable and bound below.
        UMNativeLayout adLayout = mAdConfigData.getPartnerType() == 19 ? leftTextLayout : bigImageLayout;
        // The list holds just the one container, so a tap anywhere in the visible style counts as
        // an ad click.
        clickableViews.add(adLayout);
        // Clicks report a click and dismiss the keyguard if the device is locked. Errors are only
        // logged. Exposures report through reportAdExceptionDefault.
        nativeAd.setAdEventListener(new UMUnionApi.AdEventListener() {
            //广告点击事件广告被成功点击后触发。
            public void onClicked(View view) {
                AdLogger.logDebug(getLogTag(), "广告点击成功");
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                DensityUtils.dismissKeyguardIfLocked(getContext());
            }

            //广告发生错误时触发。
            public void onError(int i, String s) {
                AdLogger.logDebug(getLogTag(), "code:" + i + " msg:" + s);

            }

            //广告曝光时回调。
            public void onExposed() {
                AdLogger.logDebug(getLogTag(), "广告曝光成功");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
            }
        });
        nativeAd.bindView(getContext(), adLayout, clickableViews);
        // The close tap tells two parties. The draw-load listener, if given, receives this view
        // through removeView, and the close is reported. The feed-operate listener from
        // AdBaseView, if set, receives onRemoveView. The upload and onDestroy always follow.
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.logDebug(getLogTag(), "dislike  click");
                if (listener != null) {
                    listener.removeView(UmFeedAdView.this);
                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                }
                if (getFeedViewOperateListener() != null) {
                    getFeedViewOperateListener().onRemoveView();
                }
                UploadStatisticsManager.getInstance(getContext()).uploadIfNeeded();
                onDestroy();
            }
        });

        return this;
    }

    public UmFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UmFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only the two containers are stored here; the child views inside them are looked up in
     * renderAd once the partner type is known.
     */
    public UmFeedAdView(Context context, AttributeSet attributeSet, int paramInt1, int paramInt2) {
        super(context, attributeSet, paramInt1, paramInt2);
        LayoutInflater.from(context).inflate(R.layout.smart_um_feed_layout, this, true);
        bigImageLayout = findViewById(R.id.card_item_title_bigImage_background_layout);
        leftTextLayout = findViewById(R.id.um_feed_lefttext);
    }

    //屏幕宽高中较小的一边
    private int getMinScreenWidth(Context context) {
        int width1 = DeviceInfo.getMinScreenSide(context);
        int width2 = DeviceInfo.getMaxScreenSide(context);
        int width = Math.min(width1, width2);
        AdLogger.logDebug(TAG, "min width = " + width);
        return width;
    }
}
