/*
 * A feed ad view that inflates its layout, exposes the image, text, logo, click and close views as
 * public fields, and wires the close button for every ad. A close click reports the close and
 * hands this view to the listener's removeView.
 */
package com.smart.system.advertisement.nativead2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pw.view.NativeAdContainer;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.JJAdManager;
import com.smart.system.advertisement.R;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;
import com.smart.system.advertisement.statistics2.AdStatistics;

/**
 * 信息流 view
 */
public class FeedAdView extends AdBaseView {

    public NativeAdContainer adContainer;

    public ViewGroup layoutContainer;
    public TextView descView;
    public ImageView imageView;
    public ImageView logoView;
    public ImageButton closeButton;
    public Button clickButton;
    private JJAdManager.ADDrawLoadListener listener;

    /**
     * The listener is set only after the chained constructor has built the views; the close
     * handler reads it at click time.
     */
    public FeedAdView(Context context, AdConfigData adConfigData, String fromId, JJAdManager.ADDrawLoadListener listener) {
        this(context, null);
        this.mAdConfigData = adConfigData;
        this.mFromId = fromId;
        this.listener = listener;
    }


    /**
     * Construction through this path leaves the listener null, so a close click then only reports.
     */
    public FeedAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FeedAdView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attached to this view, so the lookups below find the inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.plb_feed_ad, this, true);
        adContainer = view.findViewById(R.id.native_ad_container);
        layoutContainer = view.findViewById(R.id.native_layout);
        descView = view.findViewById(R.id.native_desc);
        imageView = view.findViewById(R.id.native_image);
        logoView = view.findViewById(R.id.native_logo);
        clickButton = view.findViewById(R.id.native_click);
        closeButton = view.findViewById(R.id.native_close);
        // Unlike the banner view, the close button is wired regardless of ad type; its visibility
        // is left as the layout sets it.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AdLogger.logDebug("PlbFeedView", "onClick -> ad close");
                AdStatistics.reportAdClose(getContext(), mAdConfigData, mFromId);
                if (listener != null) {
                    // Passes this view itself, so the listener receives the exact view whose close
                    // button was pressed.
                    listener.removeView(FeedAdView.this);
                }
            }
        });
    }
}
