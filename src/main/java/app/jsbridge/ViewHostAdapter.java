package app.jsbridge;

import android.widget.LinearLayout;

import presenter.ContainerConfig;

/**
 * Exposes a ViewHost to the browser layer as a BrowserViewHost. The bridge argument is ignored,
 * and every method forwards to host, so host must not be null. Each slot of the container's config
 * is paired with the host's call of the same signature.
 */
public class ViewHostAdapter implements ContainerConfig {
    public final ViewHost host;

    public ViewHostAdapter(JsBridge bridge, ViewHost delegate) {
        this.host = delegate;
    }

    @Override
    public boolean shouldAppendParams() {
        return host.isFullscreen();
    }

    @Override
    public boolean useWebTitle() {
        return host.isHidden();
    }

    @Override
    public String getBrowserTag() {
        return host.getTitle();
    }

    @Override
    public LinearLayout getContainerLayout() {
        return host.getContainer();
    }

    @Override
    public boolean shouldSkipLoad() {
        return host.isLoading();
    }
}
