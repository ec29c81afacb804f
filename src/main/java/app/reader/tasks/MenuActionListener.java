/*
 * Answers a chapter pick in the menu by jumping the activity to that chapter. Afterwards, when a
 * bridge is available, it sends the bridge a notice to stop a video ad.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.litemenu.NADefaultMenuView;

import app.reader.menu.ReaderUtility;
import bridge.AdBridge;

public class MenuActionListener implements NADefaultMenuView.OnJumpToChapterListener{
    public final LiteReaderActivity activity;

    @Override
    public void jumpToChapter(int chapterIndex){
        // Opens the chapter from its first page (position 0:0:0), dropping the pages loaded so far.
        LiteReaderActivity.jumpToChapter(this.activity, chapterIndex);
        // getNovelBridge may return null, and then the jump still happens but no notice is sent.
        AdBridge adBridge = ReaderUtility.getNovelBridge();
        if (adBridge != null)
            adBridge.notifyReader("NOTIFY_ILLEGAL_STOP_VIDEO_AD", null);
    }

    public MenuActionListener(LiteReaderActivity activity) {
        this.activity = activity;
    }
}
