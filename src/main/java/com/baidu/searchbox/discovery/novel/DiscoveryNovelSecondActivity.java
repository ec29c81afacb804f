package com.baidu.searchbox.discovery.novel;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import app.novel.tasks.SecondLongClickBlocker;

/**
 * Second-level web page (search and other list pages): the same browser page as the personal page,
 * loaded from the same intent extras, where long clicks do nothing.
 */
public class DiscoveryNovelSecondActivity extends DiscoveryNovelPersonalActivity {

    /** Owner of the page's script calls; ScriptEvalTask runs them against {@link #activity}. */
    public class JsInterface {
        /**
         * An inner class, so each instance is tied to the page that made it and cannot exist
         * without one.
         */
        public final DiscoveryNovelSecondActivity activity = DiscoveryNovelSecondActivity.this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the wrapper, its holder or its web view is null, no listener is set and long clicks
        // keep their default handling.
        if (webViewWrapper != null && webViewWrapper.getWebViewHolder() != null) {
            WebView webView = webViewWrapper.getWebViewHolder().webView;
            if (webView != null) {
                webView.setOnLongClickListener(new SecondLongClickBlocker(this));
            }
        }
    }

    /**
     * These static accessors give outside helpers the page's fields and loader.
     */
    public static NovelLightBrowserView getController(DiscoveryNovelSecondActivity activity) {
        return activity.browserView;
    }

    public static NovelLightBrowserWebViewWarpper getWebContainer(DiscoveryNovelSecondActivity activity) {
        return activity.webViewWrapper;
    }

    public static void handleIntent(DiscoveryNovelSecondActivity activity, Intent intent) {
        activity.loadFromIntent(intent);
    }
}
