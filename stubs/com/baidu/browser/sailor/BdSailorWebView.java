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
