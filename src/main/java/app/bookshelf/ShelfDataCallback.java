/*
 * Forwards a shelf data result to the tab's refresh handler as a what=1 message with arg1=1 and
 * the BookShelfData as obj, and reports errors as a what=2 message. The data is passed on without
 * inspection, so a null result still arrives as a what=1 message.
 */
package app.bookshelf;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.BookShelfData;
import novel.util.ResultCallback;

public class ShelfDataCallback implements ResultCallback {
    public final NovelBookShelfTab tab;

    public ShelfDataCallback(NovelBookShelfTab tab) {
        this.tab = tab;
    }

    @Override
    public void onResult(Object data) {
        BookShelfData shelf = (BookShelfData) data;
        Message message = new Message();
        message.obj = shelf;
        message.what = 1;
        message.arg1 = 1;
        NovelBookShelfTab.getRefreshHandler(tab).sendMessage(message);
    }

    @Override
    public void onError() {
        NovelBookShelfTab.getRefreshHandler(tab).obtainMessage(2).sendToTarget();
    }
}
