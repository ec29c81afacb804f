/*
 * Abstract set of callbacks, each taking the BdSailorWebView concerned. Five of them are abstract
 * and must be implemented by subclasses. The rest have defaults that either do nothing or decline
 * the request.
 */
package webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

public abstract class WebViewCallback {

    public abstract void onReceivedError(BdSailorWebView bdSailorWebView, int errorCode, String description, String failingUrl);

    /**
     * Sends the first message to its target at once and ignores otherMessage; a null message
     * throws NullPointerException.
     */
    public void onCreateWindow(BdSailorWebView bdSailorWebView, Message message, Message otherMessage) {
        message.sendToTarget();
    }

    public void onScaleChanged(BdSailorWebView bdSailorWebView, float oldScale, float newScale) {

    }

    public void onUnhandledKeyEvent(BdSailorWebView bdSailorWebView, KeyEvent keyEvent) {

    }

    /**
     * By default every HTTP auth challenge is declined by cancelling the handler, so a page that
     * needs credentials gets none unless a subclass overrides this.
     */
    public void onReceivedHttpAuthRequest(BdSailorWebView bdSailorWebView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        httpAuthHandler.cancel();
    }

    /**
     * By default any SSL error cancels the load instead of proceeding.
     */
    public void onReceivedSslError(BdSailorWebView bdSailorWebView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }

    public abstract void onUrlChanged(BdSailorWebView bdSailorWebView, String url);

    public void onReceivedRequestError(BdSailorWebView bdSailorWebView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {

    }

    public void onDownloadStart(BdSailorWebView bdSailorWebView, String url, String userAgent, String mimeType) {

    }

    public abstract boolean shouldOverrideUrlLoading(BdSailorWebView bdSailorWebView, String url);

    /**
     * Returning false leaves every key event to the web view.
     */
    public boolean shouldOverrideKeyEvent(BdSailorWebView bdSailorWebView, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Returning null means no interception, so the web view loads the URL itself.
     */
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView bdSailorWebView, String url) {
        return null;
    }

    public void onResourceResponse(BdSailorWebView bdSailorWebView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

    }

    public abstract void onPageStarted(BdSailorWebView bdSailorWebView, String url, Bitmap favicon);

    public abstract void onPageFinished(BdSailorWebView bdSailorWebView, String url);

    public void onReceivedTitle(BdSailorWebView bdSailorWebView, String title) {

    }

    public void onLoadingStateChanged(BdSailorWebView bdSailorWebView, String url, boolean loading) {

    }
}
