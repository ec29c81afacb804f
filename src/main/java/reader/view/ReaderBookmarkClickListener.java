/*
 * Click handler on the widget's error page overlay that sends an error report for the current book
 * and chapter through the launcher bridge. It then records a report key built from the stored
 * index and text and updates the report button's label. The report is sent only when the bridge,
 * reader host, book info and current chapter are all present, but the key is recorded and the
 * label updated in every case.
 */
package reader.view;

import android.view.View;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.ReadProgress;
import app.reader.ReaderManager;
import bridge.AdBridge;
import reader.model.Chapter;
import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import app.reader.menu.ErrorPageOverlay;

public class ReaderBookmarkClickListener implements View.OnClickListener {

    public final ZLAndroidWidget widget;
    public final int index;
    public final String text;

    public ReaderBookmarkClickListener(ZLAndroidWidget w, int i, String t){
        this.widget = w;
        this.index = i;
        this.text = t;
    }

    @Override
    public void onClick(View v) {
        ErrorPageOverlay view = ZLAndroidWidget.getErrorPageView(widget);
        int currentIndex = index;
        String currentProgress = text;
        // The overlay is dereferenced here, so the widget must have an error page view when this
        // click fires.
        AdBridge adBridge = ReaderManager.getInstance(view.context).launcher;
        if (adBridge != null) {
            // ReaderHost.instance is cast to ReaderController, so a host of another type makes
            // this cast throw.
            ReaderController reader = (ReaderController) ReaderHost.instance;
            if (reader != null) {
                ReadProgress bookInfo = null;
                Book book = reader.book;
                if (book != null) {
                    bookInfo = book.createBookInfo();
                }
                Chapter bookChapterInfo = reader.getCurrentChapter();
                if (bookInfo != null && bookChapterInfo != null) {
                    adBridge.sendErrorReport(bookInfo, bookChapterInfo);
                }
            }
        }
        // The key is added before updateReportButtonText runs with the same index and text.
        view.reportedKeys.add(ErrorPageOverlay.buildReportKey(currentIndex, currentProgress));
        view.updateReportButtonText(currentIndex, currentProgress);
    }
}
