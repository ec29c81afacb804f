// Stand-in for the Sailor browser-kernel SDK (com.baidu.browser.sailor), which no registry serves: the system WebView under the SDK's name.
package com.baidu.browser.sailor;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import webview.WebSettingsHelper;

public class BdSailorWebView extends WebView {
    public boolean destroyed;

    public BdSailorWebView(Context context) {
        super(context);
    }

    public BdSailorWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The JavaScript interface object last added to this web view; null when none was added. */
    public Object lastJavascriptInterface;

    @Override
    public void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        lastJavascriptInterface = object;
    }

    /** Whether destroy() has run. */
    public boolean a() {
        return destroyed;
    }

    public WebSettingsHelper getBdSettings() {
        return new WebSettingsHelper(getSettings());
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
