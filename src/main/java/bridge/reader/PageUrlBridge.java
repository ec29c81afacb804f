package bridge.reader;

import app.scheme.ChainResponse;
import novel.plugin.loader.CallbackAdapter;

/**
 * Forwards both ChainResponse calls to the callback of the wrapped target. The target must be a
 * CallbackAdapter.
 */
public final class PageUrlBridge implements ChainResponse {
    public final JsCallback target;

    public PageUrlBridge(final JsCallback target) {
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
