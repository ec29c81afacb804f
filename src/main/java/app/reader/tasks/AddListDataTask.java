/*
 * Runnable that inserts one chapter's pages into the adapter as a block. It takes the chapter from
 * the first item and clears that chapter's existing pages. It skips the insert if the adapter
 * still reports a ready chapter at that index. Otherwise it asks the adapter for the insert
 * position, adds all items there and notifies the range. When the adapter has no custom filter, it
 * then schedules a refresh, inserts the operate banner and reloads pages.
 */
package app.reader.tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import app.reader.misc.ReaderLog;
import text.StringUtils;
import reader.text.view.PageItem;

/**
 * 添加列表
 */
public class AddListDataTask implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    public final List items;

    /**
     * data must hold at least one PageItem, because run reads items.get(0) with no emptiness
     * check. Every item is treated as belonging to the first item's chapter.
     */
    public AddListDataTask(LiteReaderRcvAdapter adap, List data) {
        this.adapter = adap;
        items = data;
    }

    @Override
    public void run() {
        // 默认只有一章
        final int chapterIndex = ((PageItem) items.get(0)).chapterIndex;

        // 如果这个chapterIndex已经有了章
        LiteReaderRcvAdapter.clearChapterPages(adapter, chapterIndex);
        // The check runs after clearChapterPages, so a chapter still reported as ready afterwards
        // stops the insert.
        if (adapter.containsReadyChapter(chapterIndex)) {
            ReaderLog.logDebugWithTag("LiteReaderRcvAdapter",
                    "addListData return because chapter index:" +
                            chapterIndex + " is exist");
            return;
        }

        // 查找这个章的合适insertIndex
        int look = adapter.findInsertPosition((PageItem) items.get(0));
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter",
                StringUtils.newBuilder("addListData", look, "-").append(((PageItem) items.get(0)).chapterIndex)
                        .append("-").append(((PageItem) items.get(0)).pageIndex)
                        .append("-").append(items.size()).toString());

        CopyOnWriteArrayList<PageItem> pages = adapter.pages;
        // 越界，返回
        if (pages == null || look < 0 || look > pages.size()) {
            return;
        }
        // 在index为look插入这一章
        adapter.pages.addAll(look, items);
        // Both branches notify the same range, starting at look with items.size() entries. For
        // example, look 4 with 10 items reports rows 4 through 13.
        if (look == 0) {
            adapter.notifyItemRangeInserted(0, items.size());
        } else {
            // For a nonzero position the count passed is the number of inserted items,
            // items.size().
            adapter.notifyItemRangeInserted(look, items.size());
        }
        // With a custom filter, the pages are inserted but the refresh, banner and reload steps
        // are skipped.
        if (!adapter.hasCustomFilter) {
            adapter.scheduleRefresh();
            adapter.insertOperateBanner();
            adapter.reloadPages();
        }
    }
}
