// Stand-in for the host browser's light-browser library (com.baidu.searchbox.lightbrowser), which no registry serves: a frame holding one light-browser web view.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.widget.FrameLayout;

public class LightBrowserView extends FrameLayout {
    public LightBrowserWebView lightBrowserWebView;

    public LightBrowserView(Context context) {
        super(context);
        lightBrowserWebView = new LightBrowserWebView(context);
        addView(lightBrowserWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public LightBrowserWebView getLightBrowserWebView() {
        return lightBrowserWebView;
    }

    public void destroy() {
        if (lightBrowserWebView != null) {
            removeView(lightBrowserWebView);
            lightBrowserWebView.destroy();
            lightBrowserWebView = null;
        }
    }
}
