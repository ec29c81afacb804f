package app.jsbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import bridge.reader.JsCallback;
import callbackimpl.JsCallbackHandler;
import app.scheme.ChainResponse;

/**
 * The cast requires the delegate to be a JsCallbackHandler. Any other JsCallback implementation
 * throws ClassCastException on the first call.
 */
public class NovelPageAdapter implements ChainResponse {
    public final JsCallback browser;

    @Override
    public void dispatch(String cmd, String json) {
        ((JsCallbackHandler) this.browser).callback.dispatchResult(cmd, json);
    }

    @Override
    public String getCurrentPageUrl() {
        return ((JsCallbackHandler) this.browser).callback.getCurrentPageUrl();
    }

    public NovelPageAdapter(NovelLightBrowserView plugin, JsCallback delegate) {
        this.browser = delegate;
    }
}
