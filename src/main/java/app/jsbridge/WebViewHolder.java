/*
 * Wraps a BdSailorWebView; getProgress reports 0 whatever the view's state.
 */
package app.jsbridge;

import com.baidu.browser.sailor.BdSailorWebView;

public class WebViewHolder {
    public BdSailorWebView webView;

    public WebViewHolder(BdSailorWebView webView) {
        this.webView = webView;
    }

    public int getProgress() {
        return 0;
    }
}
