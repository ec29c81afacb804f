package app.jsbridge;

import android.widget.LinearLayout;

import webbridge.BrowserViewHost;

/**
 * Exposes a ViewHost to the browser layer as a BrowserViewHost. The bridge argument is ignored,
 * and every method forwards to host, so host must not be null.
 */
public class ViewHostAdapter implements BrowserViewHost {
    public final ViewHost host;

    public ViewHostAdapter(JsBridge bridge, ViewHost delegate) {
        this.host = delegate;
    }

    @Override
    public boolean isFullscreen() {
        return host.isFullscreen();
    }

    @Override
    public boolean isHidden() {
        return host.isHidden();
    }

    @Override
    public String getTitle() {
        return host.getTitle();
    }

    @Override
    public LinearLayout getContainer() {
        return host.getContainer();
    }

    @Override
    public boolean isLoading() {
        return host.isLoading();
    }
}
