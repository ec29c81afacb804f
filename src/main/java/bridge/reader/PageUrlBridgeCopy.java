package bridge.reader;

import app.scheme.ChainResponse;
import jshandler.JsCallbackImpl;

/**
 * Same forwarding as PageUrlBridge. The target must be a JsCallbackImpl, or each call throws
 * ClassCastException.
 */
public final class PageUrlBridgeCopy implements ChainResponse {
    public final JsCallback target;

    public PageUrlBridgeCopy(final JsCallback target) {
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
