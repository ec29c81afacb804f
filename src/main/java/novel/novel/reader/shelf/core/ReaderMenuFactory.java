package novel.novel.reader.shelf.core;

import android.content.Context;

import app.reader.ReadProgress;
import app.tts.NovelTtsUtils;
import app.tts.control.ReaderSession;
import com.baidu.searchbox.reader.view.ReaderMenu;
import reader.playback.OpenVoicePlayerCallback;

/**
 * Makes the host's part of the reader's menu for a book: its items and the handler of its clicks.
 */
public class ReaderMenuFactory {
    private static volatile ReaderMenuFactory instance;

    public final Context context;

    public ReaderMenuFactory(Context context) {
        this.context = context;
    }

    /**
     * The first call's context is kept as given (not the application context) for the process's
     * life; later callers' contexts are ignored.
     */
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

    /**
     * The host takes the menu's listening entry (code 8): once global listening is checked, the
     * voice player opens on the book at the reader's current chapter and page (the book info that
     * the voice side asks the reader for). Other codes go to the reader's own handling.
     */
    public ReaderMenu create(ReadProgress book) {
        ReaderMenu menu = new ReaderMenu(context);
        menu.setMenuHandler((code, menuContext, bookInfo) -> {
            if (code != 8) {
                return false;
            }
            // The session's current position wins over the book info the menu passed, which serves
            // only when the session builds none.
            ReadProgress current = ReaderSession.getInstance().buildBookInfo();
            NovelTtsUtils.checkGlobalTtsSupport(new OpenVoicePlayerCallback(true, current != null ? current : bookInfo), false);
            // true marks code 8 as handled, so the reader does not also act on it.
            return true;
        });
        return menu;
    }
}
