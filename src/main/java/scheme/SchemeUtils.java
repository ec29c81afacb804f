package scheme;

import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.novel.browser.BaseContainerPresenter;
import app.scheme.ChainResponse;

/** Helpers for the schemes that the SDK's web pages call. */
public final class SchemeUtils {
    private SchemeUtils() {
    }

    /**
     * The answer side of a scheme call from a web container's page: a result goes to the page's
     * callback as callback("result"), and the page's url is the web view's current one. The page
     * is held weakly, so a closed page gets nothing.
     */
    public static ChainResponse createHandler(final String container, BaseContainerPresenter presenter) {
        // Weak, so the handler alone does not keep the page in memory.
        final WeakReference<BaseContainerPresenter> pageRef = new WeakReference<>(presenter);
        return new ChainResponse() {
            @Override
            public void dispatch(String callback, String result) {
                BaseContainerPresenter page = pageRef.get();
                // An empty callback name sends nothing.
                if (page != null && !TextUtils.isEmpty(callback)) {
                    // quote makes the result a JS string literal: result ab"c runs
                    // callback("ab\"c"); a null result is sent as "".
                    page.loadJavascript(callback + "(" + JSONObject.quote(result == null ? "" : result) + ")");
                }
            }

            @Override
            public String getCurrentPageUrl() {
                BaseContainerPresenter page = pageRef.get();
                if (page == null) {
                    return null;
                }
                // Until the web view is ready, or while it has no url yet, the presenter's url is
                // returned.
                if (page.isWebViewReady()) {
                    WebView webView = page.lightBrowserView.getLightBrowserWebViewWarpper().getLightBrowserWebView().D();
                    if (webView.getUrl() != null) {
                        return webView.getUrl();
                    }
                }
                return page.url;
            }

            @Override
            public String toString() {
                // Shows only the container name, not the page.
                return "SchemeHandler{" + container + "}";
            }
        };
    }
}
