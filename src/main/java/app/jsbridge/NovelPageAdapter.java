package app.jsbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

import bridge.reader.JsCallback;
import novel.plugin.loader.CallbackAdapter;
import app.scheme.ChainResponse;

/**
 * The cast requires the delegate to be a CallbackAdapter. Any other JsCallback implementation
 * throws ClassCastException on the first call.
 */
public class NovelPageAdapter implements ChainResponse {
    public final JsCallback browser;

    @Override
    public void dispatch(String cmd, String json) {
        ((CallbackAdapter) this.browser).callback.dispatch(cmd, json);
    }

    @Override
    public String getCurrentPageUrl() {
        return ((CallbackAdapter) this.browser).callback.getCurrentPageUrl();
    }

    public NovelPageAdapter(NovelLightBrowserView plugin, JsCallback delegate) {
        this.browser = delegate;
    }
}
