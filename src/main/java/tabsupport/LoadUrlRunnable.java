package tabsupport;

import org.json.JSONObject;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/**
 * Loads into a web tab, a moment after it was posted: a page address is opened as it is; any
 * other text is the name of the page's JavaScript callback, called with the broadcast string.
 */
public class LoadUrlRunnable implements Runnable {
    public final NovelWebTab tab;
    public final String url;
    public final String broadcastString;

    public LoadUrlRunnable(NovelWebTab tab, String url, String broadcastString) {
        this.tab = tab;
        this.url = url;
        this.broadcastString = broadcastString;
    }

    @Override
    public void run() {
        if (tab.browserWrapper == null || url == null) {
            return;
        }
        // Any text containing "://" is loaded as a page address.
        if (url.contains("://")) {
            tab.browserWrapper.loadUrl(url);
        } else {
            // JSONObject.quote escapes quotes and backslashes, so the callback gets one string
            // argument: callback onMsg and text a"b give javascript:onMsg("a\"b"). A null
            // broadcast string becomes "".
            tab.browserWrapper.loadUrl("javascript:" + url + "("
                    + JSONObject.quote(broadcastString == null ? "" : broadcastString) + ")");
        }
    }
}
