package novel.novel.reader.shelf.core;

import android.content.Context;

import app.reader.ReadProgress;
import com.baidu.searchbox.reader.view.ReaderMenu;

/**
 * Makes the reader's more-menu for a book.
 */
public class ReaderMenuFactory {
    private static volatile ReaderMenuFactory instance;

    public final Context context;

    public ReaderMenuFactory(Context context) {
        this.context = context;
    }

    public static ReaderMenuFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (ReaderMenuFactory.class) {
                if (instance == null) {
                    instance = new ReaderMenuFactory(context);
                }
            }
        }
        return instance;
    }

    public ReaderMenu create(ReadProgress book) {
        return new ReaderMenu(context);
    }
}
