/*
 * Holds a light browser view and hands out a novel web view wrapper built around its inner web
 * view.
 */
package app.jsbridge;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

public class LightBrowserHolder {
    public LightBrowserView browserView;

    public LightBrowserHolder(LightBrowserView browserView) {
        this.browserView = browserView;
    }

    public NovelLightBrowserWebViewWarpper getNovelWebView() {
        // Returns null when there is no view or no inner web view; otherwise it returns a new
        // wrapper on each call.
        if (this.browserView == null || this.browserView.getLightBrowserWebView() == null) {
            return null;
        }
        return new NovelLightBrowserWebViewWarpper(this.browserView.getLightBrowserWebView());
    }
}
