/*
 * Adapts browser-view client events for a presenter. Most methods read the presenter's external
 * listener afresh on each call and forward the event only if one is set, so a listener swapped at
 * runtime takes effect on the next event. URL changes are handled locally instead: they update the
 * action bar title and tell the presenter that the page finished. The two query methods fall back
 * to the browser's default handling when no listener answers.
 */
package app.novel.browser;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

import presenter.ContainerConfig;
import presenter.ExternalWebListener;
import text.StringUtils;
import webview.WebViewCallback;

public class WebViewClientCallbacks extends WebViewCallback {
        public final BaseContainerPresenter presenter;

        public WebViewClientCallbacks(BaseContainerPresenter presenter, BaseRunnable callback) {
            this.presenter = presenter;
        }

        @Override
        public void onLoadingStateChanged(BdSailorWebView view, String url, boolean isLoadingChanged) {
            if (BaseContainerPresenter.DEBUG) {
                Log.e("BaseContainerPresenter", "doUpdateVisitedHistory--> url = " + url);
            }
            ExternalWebListener callbacks = presenter.externalListener;
            if (callbacks != null) {
                callbacks.onHistoryChanged(view, url, isLoadingChanged);
            }
        }

        @Override
        public void onPageFinished(BdSailorWebView view, String url) {
            // Only the external listener is told here; the presenter's own onPageFinished is
            // reached through onUrlChanged.
            ExternalWebListener callbacks = presenter.externalListener;
            if (callbacks != null) {
                callbacks.onPageFinished(view, url);
            }
        }

        @Override
        public void onUrlChanged(BdSailorWebView view, String url) {
            if (BaseContainerPresenter.DEBUG) {
                StringUtils.logWithTag("onPageFinished url: ", url, "BaseContainerPresenter");
            }
            String title = view.getTitle();
            NovelContainerPresenter containerPresenter = (NovelContainerPresenter) presenter;
            ContainerConfig options = containerPresenter.containerConfig;
            // Same rule as the chrome client: a null config or useWebTitle() puts the page title
            // in the action bar.
            if (options == null || options.useWebTitle()) {
                containerPresenter.getActionBar().setTitle(title);
            }
            // The presenter hears of a finished page on every URL change, not on onPageFinished.
            presenter.onPageFinished(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(BdSailorWebView view, String url) {
            ExternalWebListener callbacks = presenter.externalListener;
            WebResourceResponse response;
            // The assignment inside the condition keeps the listener's response; it stays null
            // when there is no listener or when the listener returns null.
            if (callbacks != null && (response = callbacks.shouldInterceptRequest(view, url)) != null) {
                ExternalWebListener currentCallbacks = presenter.externalListener;
                if (currentCallbacks != null) {
                    currentCallbacks.onTitleChanged(url);
                }
            } else {
                response = null;
            }
            if (response != null) {
                return response;
            }
            // Null lets the browser load the resource itself.
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(BdSailorWebView view, String url) {
            ExternalWebListener callbacks = presenter.externalListener;
            // With no listener this is false, so the browser loads the URL itself; true means the
            // listener took over the load.
            if (callbacks != null ? callbacks.shouldOverrideUrl(view, url) : false) {
                return true;
            }
            return false;
        }

        @Override
        public void onPageStarted(BdSailorWebView view, String url, Bitmap favicon) {
            if (BaseContainerPresenter.DEBUG) {
                StringUtils.logWithTag("onPageStarted url: ", url, "BaseContainerPresenter");
            }
            ExternalWebListener callbacks = presenter.externalListener;
            if (callbacks != null) {
                callbacks.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onReceivedError(BdSailorWebView view, int errorCode, String description, String failingUrl) {
            if (BaseContainerPresenter.DEBUG) {
                Log.d("BaseContainerPresenter", "onReceivedError code: " + errorCode);
            }
            ExternalWebListener callbacks = presenter.externalListener;
            if (callbacks != null) {
                callbacks.onReceivedError(view, errorCode, description, failingUrl);
            }
        }
    }
