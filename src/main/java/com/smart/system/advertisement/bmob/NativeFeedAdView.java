/*
 * Renders a Baidu NativeResponse as a feed ad using one of three blocks in a single inflated
 * layout, chosen by mAdConfigData.adType. Type 13 uses the vertical-image block, 12 the left-image
 * block, and any other value the big-image block with a close button. The constructor only
 * inflates the layout. render picks the views, sizes the image through resetParams, rejects
 * unsupported styles, fills text, images and logos, and registers the container with the SDK for
 * exposure and click tracking. Views absent from the chosen block stay null, which is why later
 * steps check them.
 */
package com.smart.system.advertisement.bmob;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;
import com.smart.system.advertisement.support.DensityUtils;
import com.smart.system.advertisement.widget.BlurTransformation;

import java.util.ArrayList;
import java.util.List;

public class NativeFeedAdView extends AdBaseView {
    private static final String TAG = "BMobNativeFeedView";

    /**
     * This is the value inflate returned, which is this view itself; render searches it for the
     * chosen block's children.
     */
    private View rootView;
    /**
     * These view fields are assigned in render, not in the constructor, so they stay null until
     * render runs.
     */
    private ViewGroup adContainer;
    private TextView titleView;
    private TextView descView;
    private ImageView imageView;
    private ImageView bgImageView;
    private TextView logo1TextView;
    private TextView logo2TextView;
    private ImageView logo1ImageView;
    private ImageView logo2ImageView;
    private ImageButton closeButton;
    /**
     * Used only by the big-image close button, to hand this view back; may be null.
     */
    private JJAdManager.ADDrawLoadListener adListener;

    public NativeFeedAdView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.ADDrawLoadListener adListener) {
        // Delegating runs inflation first; the config must then be set before render, which reads
        // adType.
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
        this.adListener = adListener;
    }

    /**
     * Gives the main image a 16:9 box from a width in dp; viewHeight serves only as a positivity
     * guard. It reads imageView, so it must run after render has chosen the block, and it casts
     * the layout params, so that image must sit in a RelativeLayout.
     */
    public void resetParams(int viewWidth, int viewHeight) {
        AdLogger.logDebug(TAG, "resetParams....viewWidth=" + viewWidth + "height=" + viewHeight);
        if (viewWidth > 0 && viewHeight > 0) {
            // The left-image (12) and vertical (13) blocks keep their layout sizes.
            if(mAdConfigData.adType != 13 && mAdConfigData.adType != 12) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // Width is converted before the integer multiply and divide: if dp2px turns 320
                // into 640 px, the height is 640 * 9 / 16 = 360 px.
                params.height = DensityUtils.dp2px(getContext(), viewWidth) * 9 / 16;
                params.width = DensityUtils.dp2px(getContext(), viewWidth);
                imageView.setLayoutParams(params);
            }
        }
    }

    public NativeFeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NativeFeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Only inflates; child lookups wait for render because the needed views depend on adType.
     */
    public NativeFeedAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.bmob_feed_ad, this, true);
    }

    /**
     * Both response and adPosition are dereferenced directly, starting with getTitle, so both must
     * be non-null.
     */
    public NativeFeedAdView render(final NativeResponse response, AdPosition adPosition) {
        AdLogger.logDebug(TAG, "bmob title = " + response.getTitle());
        // adType decides which block is made visible and which fields are filled; the other blocks
        // are not touched.
        if (mAdConfigData.adType == 13) {
            adContainer = rootView.findViewById(R.id.bmob_ad_vertical_image);
            adContainer.setVisibility(VISIBLE);

            titleView = rootView.findViewById(R.id.vertical_title);
            // Filling and stroking the glyphs with a 0.7 stroke width makes the title text look
            // heavier.
            TextPaint tp = titleView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0.7f);

            imageView = rootView.findViewById(R.id.vertical_img);
            bgImageView = rootView.findViewById(R.id.vertical_img_bg);
            logo1TextView = rootView.findViewById(R.id.vertical_logo1);
        }else if(mAdConfigData.adType == 12){
            adContainer = rootView.findViewById(R.id.bmob_ad_leftimage);
            adContainer.setVisibility(VISIBLE);

            titleView = rootView.findViewById(R.id.ad_title);
            TextPaint tp = titleView.getPaint();
            tp.setStyle(Paint.Style.FILL_AND_STROKE);
            tp.setStrokeWidth(0.7f);

            descView = rootView.findViewById(R.id.ad_desc);
            imageView = rootView.findViewById(R.id.img_active);
            bgImageView = rootView.findViewById(R.id.img_bg);
            logo1TextView = rootView.findViewById(R.id.left_logo1);
            logo2TextView = rootView.findViewById(R.id.left_logo2);
        }else{
            adContainer = rootView.findViewById(R.id.bmob_ad_bigimage);
            adContainer.setVisibility(VISIBLE);

            titleView = rootView.findViewById(R.id.native_title);
            imageView = rootView.findViewById(R.id.native_image);
            logo1ImageView = rootView.findViewById(R.id.native_logo1);
            logo2ImageView = rootView.findViewById(R.id.native_logo2);

            closeButton = rootView.findViewById(R.id.native_close);
            // Closing clears this view's children and hides it before reporting, then passes this
            // view to the listener's removeView.
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug(TAG, "onClick -> close ad");

                    NativeFeedAdView.this.removeAllViews();
                    setVisibility(GONE);

                    AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);

                    if(adListener != null) {
                        adListener.removeView(NativeFeedAdView.this);
                    }
                }
            });
        }

        // Hands the response to AdBaseView before sizing and the style check.
        setPartnerAd(response);

        // Must come after the block is chosen because resetParams reads imageView.
        resetParams(adPosition.getWidth(), adPosition.getHeight());

        // Empty options mean the main image and logos load with Glide defaults.
        RequestOptions options = new RequestOptions();
        int styleType = mapStyleType(response);
        // Types 0 to 3 all take the same path. Type 4 (style 37) and the -1 of unlisted styles
        // return null, after the block has already been shown and sized.
        switch (styleType) {
            case 0:
            {
                break;
            }
            case 1:
            {
                break;
            }
            case 2:
            case 3:
            {
                break;
            }
            case 4:
            {
                AdLogger.logDebug(TAG, "render fail Not Support Now.");
                return null;
            }
            default:{
                AdLogger.logDebug(TAG, "render fail Unknown Style.");
                return null;
            }
        }

        String title = response.getTitle();
        // Title and description fall back to each other. A response with an empty title and
        // description "X" shows "X" in both views; the description view exists only in block 12.
        if(TextUtils.isEmpty(title)){
            title = response.getDesc();
        }
        titleView.setText(title);

        AdLogger.logDebug(TAG, "bmob desc = " + response.getDesc());

        String desc = response.getDesc();
        if(TextUtils.isEmpty(desc)){
            desc = response.getTitle();
        }
        if(descView != null){
            descView.setText(desc);
        }

        String imgUrl = response.getImageUrl();
        // The single image URL is preferred; otherwise the first multi-picture URL is used. An
        // empty list returns null after the texts are already set.
        if (TextUtils.isEmpty(imgUrl)) {
            List<String> fetchUrls = response.getMultiPicUrls();
            if (fetchUrls.isEmpty()) {
                AdLogger.logDebug(TAG, "render fail Missing Key Info.");
                return null;
            }

            imgUrl = fetchUrls.get(0);
            Glide.with(getContext().getApplicationContext())
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);

            // Only blocks 12 and 13 have a background view; it gets the same URL blurred, loaded
            // with the view context rather than the application context used for the main image.
            if(bgImageView != null) {
                Glide.with(getContext())
                        .load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext())))
                        .into(bgImageView);
            }
        } else {
            Glide.with(getContext().getApplicationContext())
                    .load(imgUrl)
                    .apply(options)
                    .into(imageView);

            if(bgImageView != null) {
                Glide.with(getContext())
                        .load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext())))
                        .into(bgImageView);
            }
        }

        AdLogger.logDebug(TAG, "bmob title = " + imgUrl);

        AdLogger.logDebug(TAG, "bmob title = " + response.getAdLogoUrl());
        AdLogger.logDebug(TAG, "bmob title = " + response.getBrandName());

        // Text logos exist only in block 12 (both) and block 13 (logo1 only); image logos exist
        // only in the big-image block.
        if(logo1TextView != null){
            logo1TextView.setText("广告");

            logo1TextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug(TAG, "bmob logo1 click ->");

                    response.unionLogoClick();
                }
            });
        }

        if(logo2TextView != null){

            // An empty brand name hides the second label; its text is set either way.
            if (TextUtils.isEmpty(response.getBrandName())) {
                logo2TextView.setVisibility(GONE);
            } else {
                logo2TextView.setVisibility(VISIBLE);
            }

            logo2TextView.setText(response.getBrandName());

            logo2TextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug(TAG, "bmob logo2 click ->");

                    response.unionLogoClick();
                }
            });
        }

        if(logo1ImageView != null) {
            // Logo URLs go to Glide unchecked.
            Glide.with(getContext().getApplicationContext())
                 .load(response.getAdLogoUrl())
                 .apply(options)
                 .into(logo1ImageView);

            logo1ImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug(TAG, "bmob logo1 click ->");

                    response.unionLogoClick();
                }
            });
        }

        if(logo2ImageView != null) {
            Glide.with(getContext().getApplicationContext())
                 .load(response.getBaiduLogoUrl())
                 .apply(options)
                 .into(logo2ImageView);

            logo2ImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdLogger.logDebug(TAG, "bmob logo2 click ->");

                    response.unionLogoClick();
                }
            });
        }

        List<View> clickViews = new ArrayList<View>();
        List<View> creativeViews = new ArrayList<View>();

        // Only the container is passed as a click view, with no creative views.
        clickViews.add(adContainer);
        response.registerViewForInteraction(adContainer, clickViews, creativeViews,
                new NativeResponse.AdInteractionListener() {
                    @Override
                    public void onADExposed() {
                        // Exposure and click below are only reported to AdStatistics; the load
                        // listener is not told about them.
                        AdLogger.logDebug(TAG, "onADExposed ->");

                        AdStatistics.reportAdExceptionDefault(getContext(), mAdConfigData, mFromId);
                    }

                    @Override
                    public void onADExposureFailed(int reason) {

                    }

                    @Override
                    public void onADStatusChanged() {
                        AdLogger.logDebug(TAG, "onADStatusChanged ->");
                    }

                    @Override
                    public void onAdClick() {
                        AdLogger.logDebug(TAG, "onAdClick ->");

                        AdStatistics.reportAdClick(getContext(), mAdConfigData, mFromId);
                    }

                    @Override
                    public void onAdUnionClick() {
                        AdLogger.logDebug(TAG, "onADUnionClick ->");
                    }
                });

        // Privacy-panel callbacks are only logged.
        response.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADPermissionShow() {
                AdLogger.logDebug(TAG, "onADPermissionShow ->");
            }

            @Override
            public void onADPermissionClose() {
                AdLogger.logDebug(TAG, "onADPermissionClose ->");
            }

            @Override
            public void onADPrivacyClick() {
                AdLogger.logDebug(TAG, "onADPrivacyClick ->");
            }

            @Override
            public void onADFunctionClick() {
                AdLogger.logDebug(TAG, "onADFunctionClick ->");
            }
        });

        // Android refuses to add a view that still has a parent, so it is detached here before
        // being returned for the caller to attach.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
            AdLogger.logDebug(TAG, "remove old view");
        }

        AdLogger.logDebug(TAG, "render add feed");
        return this;
    }

    // Maps the SDK style type to a local layout type; -1 for styles not handled here.
    private int mapStyleType(NativeResponse response) {
        int styleType = response.getStyleType();
        AdLogger.logDebug(TAG, "getStyleType= " + styleType);
        int myType = -1;
        // For example, style 35 or 36 gives 1 and style 30 gives 0; unlisted styles keep -1, which
        // render's switch sends to its default branch.
        switch (styleType) {
            case 28:
            case 29:
            case 30:
            {
                myType = 0;
                break;
            }
            case 33:
            {
                myType = 2;
                break;
            }
            case 34:
            {
                myType = 3;
                break;
            }
            case 35:
            case 36:
            {
                myType = 1;
                break;
            }
            case 37:
            {
                myType = 4;
                break;
            }
        }

        AdLogger.logDebug(TAG, "myType= " + myType);
        return myType;
    }
}
