/*
 * Renders one Umeng native feed ad as a card with a title, a picture and a dismiss icon, and
 * reports the ad's events to the ad statistics. The constructor chain inflates the card layout and
 * caches its child views, so renderFeedView must run after construction. renderFeedView fills
 * those views from a UMNativeAD, attaches the SDK event listener and binds the ad to the layout.
 * onDestroy is reached from the dismiss icon or from destoryViewAddScreenFailed; it destroys the
 * held ad and detaches the view from its parent.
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
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.config2.DeviceInfo;
import com.umeng.union.UMNativeAD;
import com.umeng.union.api.UMUnionApi;
import com.umeng.union.widget.UMNativeLayout;

import java.util.ArrayList;
import java.util.List;

public class UmengFeedView extends AdBaseView<UMNativeAD> {
    private static final String TAG = UmengFeedView.class.getSimpleName();

    private TextView titleView;
    private ImageView imageView;
    private ImageView dislikeView;
    private UMNativeLayout nativeLayout;
    /**
     * Holds the ad last passed to renderFeedView so that onDestroy can release it; while it is
     * still null, onDestroy skips the destroy call.
     */
    private UMNativeAD nativeAd;

    /**
     * Chains to the two-argument constructor first, which inflates the layout, so titleView
     * already exists when its color is set from the theme flag. The config and source id stored
     * here go with every statistics report this view makes.
     */
    public UmengFeedView(Context context, AdConfigData adConfigData, String fromId, boolean feedThemeBlack) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        if (feedThemeBlack){
            titleView.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
        }else {
            titleView.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
        }
    }

    @Override
    public void destoryViewAddScreenFailed() {
        onDestroy();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Releases the view in a fixed order. It clears the dismiss listener and drops the child
     * references, then destroys the rendered ad if there is one. Next it clears this view's own
     * click listener and children, and last it removes itself from its parent, a step skipped when
     * the parent is not a ViewGroup.
     */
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

    /**
     * Fills the card from um, wires its events and returns this so the call can be chained. The
     * title prefers um.getContent() and falls back to um.getTitle(); for example, content "" with
     * title "Sale" shows "Sale". If both are empty, the title keeps its earlier text.
     */
    public UmengFeedView renderFeedView(UMNativeAD um, JJAdManager.ADDrawLoadListener listener) {
        nativeAd = um;
        AdLogger.logDebug(TAG, "renderFeedView"+ um.getContent());
        if (!TextUtils.isEmpty(um.getContent())) {
            AdLogger.logDebug(TAG, "renderFeedView"+ um.getContent());
            titleView.setText(um.getContent());
        } else if(!TextUtils.isEmpty(um.getTitle())) {
            AdLogger.logDebug(TAG, "renderFeedView"+ um.getTitle());
            titleView.setText(um.getTitle());
        }
        // Every picture loaded into the card goes through a RoundedCornerTransform built with the
        // value 3.
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornerTransform(getContext(), 3));
        final int imageWidth = getMinScreenWidth(getContext()) - DensityUtils.dp2px(getContext(), 10), imageHeight = Math.round(imageWidth * 0.56f);

        // The image request runs only when a URL is present; otherwise imageView keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(um.getImageUrl())) {
            AdLogger.logDebug(TAG, "renderFeedView2222"+ um.getImageUrl());
            Glide.with(getContext()).load(um.getImageUrl()).apply(options).into(imageView);
        }
        // The card's nativeLayout is the only view handed to the SDK as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeLayout);
        // Clicks are reported to statistics and to DensityUtils.dismissKeyguardIfLocked. SDK errors are only
        // logged.
        um.setAdEventListener(new UMUnionApi.AdEventListener(){
            @Override
            public void onExposed() {
                AdLogger.logDebug(TAG, "广告曝光成功");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData,mFromId);
            }

            @Override
            public void onClicked(View view) {
                AdLogger.logDebug(TAG, "广告点击成功");
                AdStatistics.reportAdClick(getContext(), mAdConfigData,mFromId);
                DensityUtils.dismissKeyguardIfLocked(getContext());

            }

            @Override
            public void onError(int i, String s) {
                AdLogger.logDebug(TAG, "code:"+ i + " msg:"+s );
            }
        });

        um.bindView(getContext(), nativeLayout, clickableViews);
        //设置点击关闭按钮
        dislikeView.setOnClickListener(new View.OnClickListener() {
            // A dismiss tap removes the view through the load listener and reports a close only
            // when a listener was given. The operate listener, if set, is told separately. Pending
            // statistics then get a chance to upload, and onDestroy runs last, after which the
            // dismiss icon has no listener.
            @Override
            public void onClick(View v) {
                AdLogger.logDebug(TAG,"dislike  click");
                if (listener != null) {
                    listener.removeView(UmengFeedView.this);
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

    public UmengFeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UmengFeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor funnels here with zero defaults. The card layout is inflated and attached
     * with this view as its parent, and the child views are looked up, so these references are set
     * before any other method runs.
     */
    public UmengFeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.smart_umad_cards_item_lefttext_rightimage, this, true);
        // 绑定视图
        nativeLayout = findViewById(R.id.um_feed_lefttext);
        titleView = findViewById(R.id.cards_item_leftText_rightImage_title);
        imageView = (ImageView) findViewById(R.id.cards_item_leftText_rightImage_image);
        dislikeView = (ImageView) findViewById(R.id.iv_listitem_dislike);


    }

    /**
     * Takes the smaller of the two screen sides reported by DeviceInfo, whichever order they come
     * in; for example, sides of 1080 and 2340 give 1080.
     */
    private int getMinScreenWidth(Context context) {
        int min = Math.min(DeviceInfo.getMinScreenSide(context),
                DeviceInfo.getMaxScreenSide(context));
        AdLogger.logDebug(TAG, "min width = " + min);
        return min;
    }

    /**
     * Exposes the log tag to other classes in this package.
     */
    static String getLogTag(){
        return TAG;
    }

}
