// Stand-in for the host browser's light-browser library (com.baidu.searchbox.lightbrowser), which no registry serves: a frame holding one web view.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;

public class LightBrowserWebView extends FrameLayout {
    public BdSailorWebView webView;

    public LightBrowserWebView(Context context) {
        super(context);
        webView = new BdSailorWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The web view. */
    public BdSailorWebView D() {
        return webView;
    }

    /** Goes back one page where the web view can; tells whether it did. */
    public boolean F() {
        if (webView != null && !webView.a() && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /** Hands a touch to the web view. */
    public boolean a(MotionEvent event) {
        return webView != null && webView.dispatchTouchEvent(event);
    }

    /** Tags the web view with the page that holds it. */
    public void f(String tag) {
        setTag(tag);
    }

    public void destroy() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
        }
    }
}
