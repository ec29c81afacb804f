package novel.base.business.shelf.task;

import android.content.Context;

import org.json.JSONObject;

import app.novel.detail.NovelJavaScriptInterface;
import broadcast.NovelBroadcaster;
import lastread.LastReadStore;

/**
 * Looks up the shelf's most recently read book, keeps it in LastReadStore and broadcasts it as
 * "com.baidu.channel.novel.lastreadbook" (nothing is sent when the shelf has none).
 */
public class NovelLastReadBook implements Runnable {
    public static final String ACTION = "com.baidu.channel.novel.lastreadbook";

    public final Context context;

    public NovelLastReadBook(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        JSONObject book = NovelJavaScriptInterface.lastReadBook(context);
        // Stored even when null, so a shelf with no book clears the kept one; needRefresh is
        // cleared either way.
        LastReadStore.lastReadBook = book;
        LastReadStore.needRefresh = false;
        if (book != null) {
            // Sent only for a book that was found; receivers get its JSON as text.
            NovelBroadcaster.send(context, ACTION, book.toString());
        }
    }
}
