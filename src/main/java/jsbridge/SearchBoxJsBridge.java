/*
 * Bridge exposed to page JavaScript. dispatch queues a DispatchJsTask through AppHost, and that
 * task calls doSchemeDispatch, which turns a prefixed scheme string into a ChainRequest for the
 * dispatcher. Requests whose path is browser/open get an extra isBee=1 parameter.
 */
package jsbridge;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import java.util.HashMap;

import app.scheme.ChainRequest;
import app.scheme.ChainResponse;
import app.scheme.MainSchemeDispatcher;
import text.StringUtils;
import host.AppHost;
import app.config.ResponseBuilder;

public class SearchBoxJsBridge extends BaseJsBridge {
    public SearchBoxJsBridge(Context context, MainSchemeDispatcher dispatcher, ChainResponse callbackHandler) {
        super(context, dispatcher, callbackHandler);
    }

    @JavascriptInterface
    public boolean dispatch(String scheme) {
        AppHost.postTask(new DispatchJsTask(this, scheme));
        return true;
    }

    public final boolean doSchemeDispatch(String referrer, String scheme) {
        // A null, empty or unprefixed scheme returns false and nothing is dispatched.
        if (!TextUtils.isEmpty(scheme) && scheme.startsWith(ChainRequest.SCHEME_PREFIX)) {
            boolean fold = false;
            ChainRequest request = new ChainRequest(Uri.parse(scheme), "inside");
            request.callerId = this.jsBridge.getText();
            request.referrer = referrer;
            if (debug) {
                Log.d("SearchBoxJsBridge", StringUtils.concatToBuilder("doSchemeDispatch scheme: ", scheme, " mCallbackHandler: ").append(this.callbackHandler).toString());
            }
            String[] paths = ResponseBuilder.splitPath(request.uri);
            // Only exactly two segments, browser then open, mark the request; a three-segment path
            // is left as it is.
            if (paths != null && paths.length == 2 && "browser".equals(paths[0]) && "open".equals(paths[1])) {
                fold = true;
            }
            if (fold) {
                // The map is created only when the request has none, so any params already parsed
                // are kept.
                if (request.params == null) {
                    request.params = new HashMap<>();
                }
                request.params.put("isBee", "1");
            }
            return this.dispatcher.dispatch(getContext(), request, this.callbackHandler);
        }
        return false;
    }
}
