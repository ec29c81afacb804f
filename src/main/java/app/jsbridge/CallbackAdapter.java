/*
 * Forwards the browser's DispatchListener dispatch to a host Callback. The plugin argument is not
 * kept, and the delegate must be non-null.
 */
package app.jsbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import webbridge.DispatchListener;

public class CallbackAdapter implements DispatchListener {
    public final Callback callback;

    public CallbackAdapter(NovelLightBrowserWebViewWarpper plugin, Callback delegate) {
        this.callback = delegate;
    }

    @Override
    public void dispatch() {
        this.callback.dispatch();
    }
}
