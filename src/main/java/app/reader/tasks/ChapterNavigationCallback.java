/*
 * When a chapter's pages load, moves the activity's reader view to page index - 1, so an index of
 * 5 makes page 4 current. The page list itself is unused, and page errors are ignored.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import reader.text.view.PageItem;
import paging.PageCallback;

public class ChapterNavigationCallback implements PageCallback {
    public final LiteReaderActivity activity;
    public final int index;

    public ChapterNavigationCallback(LiteReaderActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onPageLoaded(List<PageItem> pages) {
        LiteReaderView.setCurrentPage(this.activity.getReaderView(), index - 1);
    }

    @Override
    public void onPageError(String message) {

    }
}
