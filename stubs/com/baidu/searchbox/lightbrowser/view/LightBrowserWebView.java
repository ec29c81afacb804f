// Stand-in for the host browser's light-browser library (com.baidu.searchbox.lightbrowser), which no registry serves: a frame holding one web view.
package com.baidu.searchbox.lightbrowser.view;

import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;

import browser.WebViewHolder;
import com.baidu.searchbox.ng.browser.NgWebView;
import event.ActivityEventListener;
import messaging.BaseText;

public class LightBrowserWebView extends FrameLayout implements WebViewHolder {
    public BdSailorWebView webView;

    public LightBrowserWebView(Context context) {
        super(context);
        webView = new NgWebView(context, this);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The web view. */
    public BdSailorWebView D() {
        return webView;
    }

    /** The page that this view shows, as the text the page's script bridges name their calls by: its URL. */
    public BaseText B() {
        return new BaseText() {
            @Override
            public String getText() {
                return webView != null ? webView.getUrl() : null;
            }
        };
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

    /** Whether the page may be swiped away (set from the page's listener). */
    public boolean swipeEnabled = true;
    /** Told of the configuration changes that reach this view. */
    public ActivityEventListener eventListener;

    /** Sets whether the page may be swiped away. */
    public void g(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Turns the page's JavaScript on or off. */
    public void f(boolean javaScriptEnabled) {
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        }
    }

    /** Sets the listener told of the configuration changes that reach this view. */
    public void a(ActivityEventListener listener) {
        eventListener = listener;
    }

    /** Adds a listener told when the web view's frame is attached to or detached from its window. */
    public void a(View.OnAttachStateChangeListener listener) {
        addOnAttachStateChangeListener(listener);
    }

    /** The JavaScript interface object last added to the web view; null when none was added. */
    public Object C() {
        return webView != null ? webView.lastJavascriptInterface : null;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (eventListener != null) {
            eventListener.onConfigurationChanged(newConfig);
        }
    }

    public void destroy() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
        }
    }
}
