/*
 * Base for native ad views that adds two hooks to the shared ad view. The media view getter
 * returns null unless a subclass overrides it, as FeedAdView does. The click-interface setter does
 * nothing here.
 */
package com.smart.system.advertisement.nativead;

import android.content.Context;
import android.util.AttributeSet;

import com.qq.e.ads.nativ.MediaView;
import com.smart.system.advertisement.AdBaseView;

/**
 * Base class for native ad views.
 */
public class BaseNativeAdView extends AdBaseView
{
    public interface ButtonClickInterface
    {

    }

    public BaseNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    public MediaView getmMediaView()
    {
        return null;
    }

    public void setButtonClickInterface(ButtonClickInterface clickInterface) {

    }

}
