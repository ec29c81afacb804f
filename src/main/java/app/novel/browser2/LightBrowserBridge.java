package app.novel.browser2;

import android.content.Context;

import app.jsbridge.Callback;
import app.novel.tasks.NovelEventMarker;

import bridgeimpl.NovelBridgeImpl;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import org.json.JSONObject;

import webpage.PageDataSource;

/**
 * Forwards browser operations to the bridge implementation; every method does nothing when no
 * bridge is present.
 */
public final class LightBrowserBridge {

    public final NovelEventMarker bridge;

    public LightBrowserBridge(NovelEventMarker bridge) {
        this.bridge = bridge;
    }

    /**
     * The event is dropped silently without a bridge.
     */
    public void sendEvent(Context context, JSONObject data) {
        if (bridge != null) {
            ((NovelBridgeImpl) bridge).sendEvent(context, data);
        }

    }

    /**
     * Null wrapper or page is passed on as null instead of being wrapped.
     */
    public void showWebView(NovelLightBrowserWebViewWarpper wrapper, PageDataSource page, int mode) {
        if (this.bridge != null) {
            NovelBridgeImpl impl = (NovelBridgeImpl) this.bridge;
            LightBrowserWebView webView;
            if (wrapper == null) {
                webView = null;
            } else {
                webView = wrapper.getLightBrowserWebView();
            }

            WrappedPageCallback pageCallback;
            if (page != null) {
                pageCallback = new WrappedPageCallback(this, page);
            } else {
                pageCallback = null;
            }

            impl.showWebView(webView, pageCallback, mode);
        }
    }

    /**
     * Opens a page; a null wrapper, page, or callback each becomes null in the forwarded call.
     */
    public void openPage(NovelLightBrowserWebViewWarpper wrapper, PageDataSource page, Callback callback) {
        if (bridge != null) {
            NovelBridgeImpl impl = (NovelBridgeImpl) bridge;
            LightBrowserWebView webView;
            if (wrapper == null) {
                webView = null;
            } else {
                webView = wrapper.getLightBrowserWebView();
            }

            WrappedPageTask pageTask;
            if (page == null) {
                pageTask = null;
            } else {
                pageTask = new WrappedPageTask(this, page);
            }

            ProxyListener listener;
            if (callback != null) {
                listener = new ProxyListener(this, callback);
            } else {
                listener = null;
            }

            impl.openPage(webView, pageTask, listener);
        }

    }

    /**
     * Returns false without a bridge, so nothing is intercepted.
     */
    public boolean checkIntercept(Context context, String url) {
        return bridge != null && ((NovelBridgeImpl) bridge).checkIntercept(context, url);
    }

    /**
     * Returns false without a bridge, meaning the URL is not handled.
     */
    public boolean handleUrl(Context context, String url, boolean flag) {
        return bridge != null && ((NovelBridgeImpl) bridge).handleUrl(context, url, flag);
    }

    /**
     * Returns null when there is no bridge.
     */
    public JSONObject getAccountInfo() {
        return bridge != null ? ((NovelBridgeImpl) bridge).getAccountInfo(): null;
    }

    /**
     * The return value tells whether a logout was actually forwarded.
     */
    public boolean logout() {
        if (bridge != null) {
            ((NovelBridgeImpl) bridge).logout();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs a command that a page hands in (a scheme) through the host's scheme handling.
     */
    public boolean invokeCommand(Context context, String command) {
        return bridge != null && bridge.handleScheme(context, command);
    }

    /**
     * Hands a JSON action of a page to the host as a command.
     */
    public void invokeAction(Context context, JSONObject json) {
        if (bridge != null) {
            bridge.sendCommand(context, json);
        }
    }

    /**
     * The host's info object (built by the host), sent with ad requests as their location.
     */
    public JSONObject getLocation() {
        return bridge != null ? bridge.buildInfo() : null;
    }

    /**
     * Binds the bridge to a page's web view and data source (the page's scheme calls then reach
     * it), in the mode the bridge last showed a page in.
     */
    public void attach(NovelLightBrowserWebViewWarpper wrapper, PageDataSource page, android.app.Activity host) {
        if (bridge != null) {
            showWebView(wrapper, page, ((NovelBridgeImpl) bridge).mode);
        }
    }

    /**
     * The page-loaded callback of the tab last registered.
     */
    public webcallback.WebCallback pageCallback;

    /**
     * Binds a tab's web view to the bridge, as attach does, and keeps the tab's page callback.
     */
    public void register(NovelLightBrowserWebViewWarpper wrapper, webcallback.WebCallback callback, PageDataSource page) {
        pageCallback = callback;
        attach(wrapper, page, null);
    }
}
