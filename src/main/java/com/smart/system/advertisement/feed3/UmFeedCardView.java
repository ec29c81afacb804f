/*
 * Feed card view that shows one Umeng native ad as a title above a large image, with a dislike
 * button. The four-argument constructor inflates the layout and looks up the child views; the data
 * constructor then stores the config and slot id and sets the title colour. bindAd fills the title
 * and image, registers exposure and click statistics, binds the ad to the layout and wires the
 * dislike button to remove and destroy the card. onDestroy releases the ad and detaches the view
 * from its parent.
 */
package com.smart.system.advertisement.feed3;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class UmFeedCardView extends AdBaseView<UMNativeAD> {

    private ImageView imageView;
       private UMNativeLayout nativeLayout;
       private TextView titleView;
    private ImageView dislikeView;

    /**
     * The ad from the last bindAd call; it stays null until a bind, and onDestroy destroys it only
     * when it is set.
     */
    private UMNativeAD nativeAd;

    private static final String logTag = UmFeedCardView.class.getSimpleName();

    /**
     * A failed add to the screen gets the same full teardown as onDestroy.
     */
    @Override
    public void destoryViewAddScreenFailed() {
        onDestroy();
    }

    @Override
    public void onDestroy() {
        AdLogger.logDebug(logTag, "onDestroy");
        // Removing the listener and nulling the field means a repeated onDestroy skips this step.
        if (dislikeView != null) {
            dislikeView.setOnClickListener(null);
            dislikeView = null;
        }
        if (imageView != null) {
            imageView = null;
        }

        if(nativeAd != null){
            nativeAd.destroy();
        }
        setOnClickListener(null);
        removeAllViews();
        // Detaching from a ViewGroup parent takes the card out of its list; with no parent, or a
        // parent that is not a ViewGroup, nothing is removed.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }


    /**
     * Chains to the inflating constructor first, so titleView already exists when its colour is
     * set; isDarkTheme picks the dark or the normal title colour resource.
     */
    public UmFeedCardView(@NonNull Context context,AdConfigData adConfigData, String fromId,boolean isDarkTheme) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        if (isDarkTheme) {
            titleView.setTextColor(context.getResources().getColor(R.color.blackThemefeedTitleColorBlack));
        } else {
            titleView.setTextColor(context.getResources().getColor(R.color.feedTitleColorBlack));
        }
    }

    public UmFeedCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UmFeedCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here; inflating with attachToRoot true makes this view the parent of
     * the layout, so findViewById below finds its children.
     */
    public UmFeedCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater.from(context).inflate(R.layout.smart_umad_card_item_title_bigimage, this, true);

        nativeLayout = findViewById(R.id.card_item_title_bigImage_background_layout);

        titleView = findViewById(R.id.cards_item_title_bigImage_Title);
        ImageView bottomSource = findViewById(R.id.cards_item_bottom_source);

        imageView = findViewById(R.id.cards_item_title_bigImage_Image);
        dislikeView = findViewById(R.id.iv_listitem_dislike);


    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Must run after construction and before the card is shown; each call replaces nativeAd and
     * installs new event and dislike listeners, and returns this for chaining.
     */
    public UmFeedCardView bindAd(UMNativeAD ttFeedAd, JJAdManager.ADDrawLoadListener adLoadInfo) {
        nativeAd = ttFeedAd;
        AdLogger.logDebug(logTag, "renderFeedView" + nativeAd.getContent());

        // Content is preferred over title; if both are empty the title view keeps the text it had.
        if(!TextUtils.isEmpty(nativeAd.getContent())){
            AdLogger.logDebug(logTag, "renderFeedView" + nativeAd.getContent());
            titleView.setText(nativeAd.getContent());
        }else if(!TextUtils.isEmpty(nativeAd.getTitle())){
            AdLogger.logDebug(logTag, "renderFeedView" + nativeAd.getTitle());
            titleView.setText(nativeAd.getTitle());
        }

        // Rounded corners with radius argument 3 are applied to the image Glide loads.
        RequestOptions mRequestOptions = new RequestOptions().transform(new RoundedCornerTransform(getContext(), 3));
        // Example: a narrowest side of 1080 px and 10 dp of padding at density 3 give ivWidth 1080
        // - 30 = 1050 and ivHeight round(1050 × 0.56) = 588.
        int w = getMinScreenWidth(getContext());
        int padding = DensityUtils.dp2px(getContext(), 5 * 2);
        int ivWidth = w - padding;
        // 大图广告，按照16:9的比例计算高度
        long ivHeight = Math.round(ivWidth * 0.56);

        //设置广告的大图url在imgView上加载
        if(!TextUtils.isEmpty(nativeAd.getImageUrl())){
            // With an empty image URL no load starts and the image view keeps its previous
            // content.
            AdLogger.logDebug(logTag, "renderFeedView2222" + nativeAd.getImageUrl());
            Glide.with(getContext())
                    .load(nativeAd.getImageUrl())
                    .apply(mRequestOptions)
                    .into(imageView);
        }

        // The list handed to bindView holds just the card's root layout.
        List<View> myArrayList = new ArrayList<View>();
         myArrayList.add(nativeLayout);

        // Exposure reports through reportAdExceptionDefault with this view's config and slot id; a
        // click reports reportAdClick and then dismisses the keyguard if it is locked; errors are
        // only logged.
        nativeAd.setAdEventListener(new UMUnionApi.AdEventListener() {
            public void onError(int i, String s) {
                AdLogger.logDebug(logTag,"code:"+i+" msg:"+s);
            }

            public void onExposed() {
                AdLogger.logDebug(logTag,"广告曝光成功");
                AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
            }

            public void onClicked(android.view.View view) {
                AdLogger.logDebug(logTag,"广告点击成功");
                //广告点击统计
                AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                DensityUtils.dismissKeyguardIfLocked(getContext());
            }


        });
        //将广告view和控件绑定在一起。
        nativeAd.bindView(getContext(), nativeLayout, myArrayList);
        // On dislike the load listener removes the card and a close is reported only when a
        // listener was given; any operate listener is told, statistics are uploaded if needed, and
        // the view is torn down only after all of these.
        dislikeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLogger.logDebug(logTag, "dislike  click");
                if (adLoadInfo != null) {
                    adLoadInfo.removeView(UmFeedCardView.this);
                    // 点击广告的叉号，之后被移除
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


    /**
     * Returns the smaller of the two sides DeviceInfo reports, so a screen of 1080 by 2340 gives
     * 1080 in either orientation.
     */
    private int getMinScreenWidth(Context mContext) {
        int width = Math.min(DeviceInfo.getMinScreenSide(mContext),DeviceInfo.getMaxScreenSide(mContext));
        AdLogger.logDebug(logTag, "min width = " + width);
        return width;

    }

}
