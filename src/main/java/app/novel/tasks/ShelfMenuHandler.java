package app.novel.tasks;

import app.novel.detail.NovelJavaScriptInterface;
import browser.sailor.WebViewHolder;

/**
 * The plugin load that NovelWebBridge registers: it gives the bridge its delegate, the plugin's
 * script interface on the bridge's context and web view.
 */
public class ShelfMenuHandler implements Runnable {
    public final NovelWebBridge bridge;

    public ShelfMenuHandler(NovelWebBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void run() {
        // Only the first run builds the delegate; later runs keep it, so the interface is made
        // once per bridge.
        if (bridge.delegate == null) {
            bridge.delegate = new NovelJavaScriptInterface(bridge.context, new WebViewHolder(bridge.webView));
        }
    }
}
