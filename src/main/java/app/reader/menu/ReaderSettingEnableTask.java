package app.reader.menu;

import reader.text.view.ReaderTextPageView;

/**
 * Tells the book controller to handle the end of a chapter. The context argument is not kept.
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
        book.handleChapterEnd(true);
    }
}
