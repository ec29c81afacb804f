package app.jsbridge;

import com.baidu.webkit.sdk.WebView;

public class WebViewHolder {
    public WebView webView;

    public WebViewHolder(WebView webView) {
        this.webView = webView;
    }

    /**
     * Always reports 0, whatever the web view's state.
     */
    public int getProgress() {
        return 0;
    }
}
