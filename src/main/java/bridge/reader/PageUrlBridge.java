package bridge.reader;

import app.scheme.ChainResponse;
import jshandler.JsCallbackImpl;

/**
 * Forwards both ChainResponse calls to the callback of the wrapped target. The target must be a
 * JsCallbackImpl.
 */
public final class PageUrlBridge implements ChainResponse {
    public final JsCallback target;

    public PageUrlBridge(final JsCallback target) {
        this.target = target;
    }

    @Override
    public void dispatch(String action, String cmd) {
        ((JsCallbackImpl) this.target).callback.dispatch(action, cmd);
    }

    @Override
    public String getCurrentPageUrl() {
        return ((JsCallbackImpl) this.target).callback.getCurrentPageUrl();
    }
}
