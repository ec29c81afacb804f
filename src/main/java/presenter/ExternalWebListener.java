package presenter;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

/**
 * The host's listener on a web container's page (BaseContainerPresenter.externalListener): the
 * container forwards each of its web view's events to it.
 */
public interface ExternalWebListener {
    boolean isSwipeEnabled();

    void onPageLoadStart();

    void onLoadResource(BdSailorWebView webView, String url);

    void c();

    WebResourceResponse shouldInterceptRequest(BdSailorWebView webView, String url);

    void onTitleChanged(String title);

    boolean shouldOverrideUrl(BdSailorWebView webView, String url);

    void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon);

    void onPageFinished(BdSailorWebView webView, String url);

    void onReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl);

    void onProgressChanged(BdSailorWebView webView, int progress);

    void onPageCommitVisible(BdSailorWebView webView, String url);

    void d();

    void onHistoryChanged(BdSailorWebView webView, String url, boolean isReload);

    void h();

    /** The container's page is set up (title bar ready) and about to load its url. */
    void onPageReady();
}
