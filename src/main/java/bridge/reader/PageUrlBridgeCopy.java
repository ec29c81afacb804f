package bridge.reader;

import app.scheme.ChainResponse;
import novel.plugin.loader.CallbackAdapter;

/**
 * Same forwarding as PageUrlBridge. The target must be a CallbackAdapter, or each call throws
 * ClassCastException.
 */
public final class PageUrlBridgeCopy implements ChainResponse {
    public final JsCallback target;

    public PageUrlBridgeCopy(final JsCallback target) {
        this.target = target;
    }

    @Override
    public void dispatch(String action, String cmd) {
        ((CallbackAdapter) this.target).callback.dispatch(action, cmd);
    }

    @Override
    public String getCurrentPageUrl() {
        return ((CallbackAdapter) this.target).callback.getCurrentPageUrl();
    }
}
