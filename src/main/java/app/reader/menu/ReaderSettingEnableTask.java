package app.reader.menu;

import reader.text.view.ReaderTextPageView;

/**
 * Lays the current page out again at its start after a text setting change. The context argument
 * is not kept.
 */
public class ReaderSettingEnableTask implements Runnable {
    public ReaderSettingEnableTask(MenuViewController context) {
    }

    @Override // java.lang.Runnable
    public void run() {
        ReaderTextPageView book = ReaderUtility.getBookController();
        // Does nothing when no book controller is present.
        if (book == null) {
            return;
        }
        book.resetCurrentCursor();
    }
}
