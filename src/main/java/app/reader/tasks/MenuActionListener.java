package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import book.BookModel;
import app.reader.menu.ReaderUtility;
import bridge.AdBridge;

/**
 * Handles a chapter jump from the menu by loading that chapter from its very start.
 */
public class MenuActionListener implements NADefaultMenuView.OnJumpToChapterListener{
    public final LiteReaderActivity activity;

    @Override
    public void jumpToChapter(int chapterIndex){
        // The book holder is fetched twice, so a null holder takes the else branch.
        if (LiteReaderActivity.getBookHolder(this.activity) != null && LiteReaderActivity.getBookHolder(this.activity).isPiratedBook) {
            // Pirated books pass 4 in both mode arguments; every other book passes 0 in both.
            this.activity.getReaderView().loadChapter(chapterIndex, BookModel.formatPosition(0, 0, 0), this.activity.createLoadListener(3), 4, null, 4);
        } else {
            this.activity.getReaderView().loadChapter(chapterIndex, BookModel.formatPosition(0, 0, 0), this.activity.createLoadListener(3), 0, null, 0);
        }
        // The ad event is sent after the load request on both branches, and only when a bridge
        // exists.
        AdBridge adBridge = ReaderUtility.getNovelBridge();
        if (adBridge != null)
            adBridge.notifyReader("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
    }

    public MenuActionListener(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
