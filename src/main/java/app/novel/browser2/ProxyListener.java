/*
 * Adapts a jsbridge Callback to the web bridge's DispatchListener, so each dispatch goes straight
 * to the callback; the bridge argument is not kept.
 */
package app.novel.browser2;

import app.jsbridge.Callback;

import webbridge.DispatchListener;

public class ProxyListener implements DispatchListener {

    public final Callback listener;

    public ProxyListener(LightBrowserBridge bridge, Callback listener) {
        this.listener = listener;
    }

    @Override
    public void dispatch() {
        listener.dispatch();
    }
}
