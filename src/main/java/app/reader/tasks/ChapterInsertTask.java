/*
 * Inserts one chapter's page items into the list adapter's page list and, when the callback names
 * a target page, posts a scroll to it. run first clears the chapter's existing pages and stops if
 * the adapter already holds that chapter as ready. It then asks the adapter for an insert position
 * based on the first item and notifies the adapter of the inserted range. Unless a custom filter
 * is active, it also schedules a refresh, inserts the banner and reloads pages. The chapter index
 * is read only from the first item, so the list must be non-empty and hold PageItem objects.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import reader.text.view.PageItem;
import app.reader.misc.ReaderLog;
import text.StringUtils;

public class ChapterInsertTask implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    public final List chapters;
    public final ChapterRequest callback;

    public ChapterInsertTask(LiteReaderRcvAdapter adapter, List chapters, ChapterRequest callback) {
        this.adapter = adapter;
        this.chapters = chapters;
        this.callback = callback;
    }

    @Override
    public void run() {
        // get(0) throws on an empty list; only this first item's chapter index decides clearing,
        // the ready check and the insert position.
        int chapterIndex = ((PageItem) this.chapters.get(0)).chapterIndex;
        LiteReaderRcvAdapter.clearChapterPages(this.adapter, chapterIndex);
        if (this.adapter.containsReadyChapter(chapterIndex)) {
            ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "addListData return because chapter index:" + chapterIndex + " is exist");
            return;
        }

        int insertPosition = this.adapter.findInsertPosition((PageItem) this.chapters.get(0));
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", StringUtils.newBuilder("addListData", insertPosition, "-").append(((PageItem) this.chapters.get(0)).chapterIndex).append("-").append(((PageItem) this.chapters.get(0)).offset).append("-").append(this.chapters.size()).toString());
        // addAll accepts 0 up to size inclusive; with 10 pages, position 10 appends at the end,
        // while 11 or -1 makes the task return without inserting.
        if (this.adapter.pages == null || insertPosition < 0 || insertPosition > this.adapter.pages.size()) {
            return;
        }

        this.adapter.pages.addAll(insertPosition, this.chapters);
        this.adapter.notifyItemRangeInserted(insertPosition, this.chapters.size());
        if (!this.adapter.hasCustomFilter) {
            this.adapter.scheduleRefresh();
            this.adapter.insertOperateBanner();
            this.adapter.reloadPages();
        }

        if (this.callback != null && this.callback.chapter != null) {
            // The target page's position is looked up after the insert because the new pages shift
            // it. The scroll is posted to the list view so it runs on a later turn of its message
            // queue.
            int pageIndex = LiteReaderView.getListAdapter(this.callback.reader.owner.readerView).indexOfPage(this.callback.chapter);
            if (pageIndex >= 0 && pageIndex < LiteReaderView.getListAdapter(this.callback.reader.owner.readerView).getItemCount()) {
                LiteReaderView.getListView(this.callback.reader.owner.readerView).post(new PageIndexTask(this.callback, pageIndex));
            }
        }
    }
}
