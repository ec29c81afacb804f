/*
 * Forwards EventHandler range and select events to a host ScrollListener and drops the plugin
 * argument; the listener must be non-null.
 */
package app.jsbridge;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;

import reader.listener.EventHandler;

public class ScrollListenerAdapter extends EventHandler {
    public final ScrollListener listener;

    public ScrollListenerAdapter(NovelLightBrowserWebViewWarpper plugin, ScrollListener delegate) {
        this.listener = delegate;
    }

    @Override
    public void onRange(int start, int end, int startIndex, int offset) {
        this.listener.onRange(start, end, startIndex, offset);
    }

    @Override
    public void onSelect(int offset) {
        this.listener.onSelect(offset);
    }
}
