/*
 * Builds the novel container presenter from the host's activity, view, web listener and share
 * objects. Each non-null one is wrapped in its adapter, and null is passed for any that is absent.
 */
package app.jsbridge;

import android.content.Intent;

import app.novel.browser.NovelContainerPresenter;

public class JsBridge {
    public NovelContainerPresenter bridge;

    public JsBridge(ActivityHost host, ViewHost viewHost, WebViewListener listener, ShareDelegate delegate) {
        // The presenter's fifth argument is null on every construction here.
        this.bridge = new NovelContainerPresenter(host == null ? null : new ActivityHostAdapter(this, host),
                viewHost == null ? null : new ViewHostAdapter(this, viewHost),
                listener == null ? null : new WebViewListenerAdapter(this, listener),
                delegate == null ? null : new ShareDelegateAdapter(this, delegate), null);
    }

    public boolean interceptIntent(Intent intent) {
        return false;
    }
}
