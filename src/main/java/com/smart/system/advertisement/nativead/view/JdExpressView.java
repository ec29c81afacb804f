/*
 * Hosts a ready-made express ad view: renderView makes the given view this container's only child,
 * after first detaching it from any earlier parent. The config-and-source constructor fills the
 * base-class fields after chaining down to the four-argument constructor.
 */
package com.smart.system.advertisement.nativead.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.config.AdConfigData;
import com.smart.system.advertisement.debug.AdLogger;

public class JdExpressView extends AdBaseView {
    public JdExpressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Stores the config and source id in AdBaseView fields for use by the rest of the ad code.
     */
    public JdExpressView(Context context, AdConfigData adConfigData, String fromId) {
        this(context, null);
        mAdConfigData = adConfigData;
        mFromId = fromId;
    }

    public JdExpressView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public JdExpressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void renderView(View expressAdView) {
        AdLogger.logDebug("JDExpressView", "render ->");
        if(expressAdView == null) {
            AdLogger.logDebug("JDExpressView", "render null.");
            return;
        }
        // Clearing first keeps repeated renders from stacking views.
        removeAllViews();
        // addView throws IllegalStateException if the child already has a parent, so the child is
        // detached here first.
        if(expressAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup)expressAdView.getParent()).removeView(expressAdView);
        }
        addView(expressAdView);
    }
}
