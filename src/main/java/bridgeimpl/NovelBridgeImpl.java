package bridgeimpl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import org.json.JSONObject;

import app.intent.IntentResolver;
import novel.app.NovelSchemeHandler;
import provider.DataProvider;
import runtime.NovelRuntime;
import webbridge.DispatchListener;

/**
 * The novel SDK's host bridge: the hooks of NovelSchemeHandler plus the browser, event and
 * account calls that LightBrowserBridge forwards. NovelRuntime holds the one instance.
 */
public class NovelBridgeImpl extends NovelSchemeHandler {
    /**
     * Null until init receives a non-null context; sendEvent and checkIntercept fall back to it.
     */
    public Context context;
    /** The web view last shown, its page data and the mode it was shown in. */
    public LightBrowserWebView webView;
    public DataProvider page;
    public int mode;

    /** Called when the book store starts; keeps the application context and runs onInit. */
    public void init(Context ctx) {
        if (ctx != null) {
            // Keeps the application context rather than a page's own; when that is null, the given
            // context is kept.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        // onInit runs even for a null ctx, which leaves context as it was.
        onInit();
    }

    /** An event from a page goes the way of a command. */
    public void sendEvent(Context ctx, JSONObject data) {
        // A null ctx falls back to the stored context, which may itself still be null.
        sendCommand(ctx != null ? ctx : context, data);
    }

    public void showWebView(LightBrowserWebView view, DataProvider pageData, int showMode) {
        webView = view;
        page = pageData;
        mode = showMode;
        // A null view still clears the stored one but skips onWebViewCreated.
        if (view != null) {
            onWebViewCreated(view);
        }
    }

    /** The reader's web view (its comment/recommend container) becomes the bridge's page, keeping the page data. */
    public void attachWebView(LightBrowserWebView view) {
        showWebView(view, page, mode);
    }

    /** Opens the url that the page data gives, then tells the listener. */
    public void openPage(LightBrowserWebView view, DataProvider pageData, DispatchListener listener) {
        // The mode stays as last shown; only the view and the page data are replaced.
        showWebView(view, pageData, mode);
        String url = pageData != null ? pageData.getData() : null;
        // A null page or an empty url skips opening, but the listener is still told.
        if (!TextUtils.isEmpty(url)) {
            // Uses the stored application context, not the web view's.
            handleUrl(context, url, true);
        }
        if (listener != null) {
            listener.dispatch();
        }
    }

    /** A url is intercepted when the app can resolve it itself. */
    public boolean checkIntercept(Context ctx, String url) {
        // An empty url is never intercepted.
        return !TextUtils.isEmpty(url) && IntentResolver.canResolve(ctx != null ? ctx : context, url);
    }

    /** The app has no sign-in of its own: the account is always "not signed in". */
    public JSONObject getAccountInfo() {
        JSONObject info = new JSONObject();
        try {
            info.put("isLogin", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /** Nobody is signed in, so there is nothing to sign out. */
    public void logout() {
    }

    /** A statistics event goes to the UBC reporter at once, with the common params added. */
    public void logEvent(String id, JSONObject data) {
        NovelRuntime.getManager().onEvent2(id, data);
    }

    /** logEvent hands each event on at once, so nothing is held here to flush. */
    public void flushEvents() {
    }

    /** A page that comes to the front is attached the way NovelSchemeHandler's hook takes it. */
    public void onActivityStart(Activity activity) {
        // A null activity is ignored rather than passed to onAttach.
        if (activity != null) {
            onAttach(activity);
        }
    }

    /**
     * The reader has its book ready while voice playback is in front; the host hears it as the
     * "reader_ready" callback.
     */
    public void onReaderReady() {
        onCallback("reader_ready", null);
    }

    /** Like the handler's other page hooks, a page that stops needs nothing here. */
    public void onActivityStop(Activity activity) {
    }
}
