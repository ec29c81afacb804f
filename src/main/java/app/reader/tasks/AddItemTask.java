/*
 * Runnable that inserts one PageItem into the adapter's page list at a requested position and
 * reports the insert to the adapter. An ad page in the last chapter is clamped so it lands no
 * further than just after that chapter's ready page. When notifyFlag is set and the item is not in
 * the last chapter, a books-recommend page directly after or before the requested position is then
 * removed. Each change to the list is followed by the matching adapter notification, so the view
 * and the list stay in step.
 */
package app.reader.tasks;

import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.litereader.adapter.LiteReaderRcvAdapter;
import app.reader.misc.ReaderLog;
import text.StringUtils;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.util.BookDataUtils;

/**
 * 在LiteReaderRcvAdapter的look位置插入一个item
 */
public class AddItemTask implements Runnable {
    public final LiteReaderRcvAdapter adapter;
    public final PageItem item;
    public final int position;
    public final boolean notifyFlag;

    /**
     * look is the requested index in adapter.pages. bool becomes notifyFlag, which turns on the
     * cleanup of nearby recommend pages.
     */
    public AddItemTask(LiteReaderRcvAdapter adap, PageItem pageItem, int look, boolean bool) {
        adapter = adap;
        item = pageItem;
        position = look;
        notifyFlag = bool;
    }

    @Override
    public void run() {
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", StringUtils.builderOf("addItemData").append(item.chapterIndex)
                .append("-").append(item.pageIndex).append("-").append(position).toString());
        CopyOnWriteArrayList<PageItem> pages = adapter.pages;
        // 参数越界，直接return
        if (pages == null || position < 0 || position > pages.size()) {
            // A position equal to the list size is accepted and appends. A negative or larger
            // position, or a null list, drops the item without any change.
            return;
        }

        // 广告页最多插在本章最后一页之后
        int insertPos = position;
        // Example: if the chapter's ready page sits at index 5 and position is 9, insertPos
        // becomes 6. A position of 6 or less is kept as given.
        if (BookDataUtils.isLastChapter(item.chapterIndex) && item.pageType == PageErrorType.AD) {
            PageItem chapterLastPage = adapter.findReadyPage(item.chapterIndex);
            int idx = adapter.indexOfPage(chapterLastPage);
            if (position > idx + 1) {
                insertPos = idx + 1;
            }
        }

        // 插入item
        adapter.pages.add(insertPos, item);
        // The adapter is told about insertPos, the row where the item actually went.
        adapter.notifyItemInserted(insertPos);
        ReaderLog.logDebugWithTag("LiteReaderRcvAdapter", "notifyItemInserted" + position);

        // 删除推荐页
        if (notifyFlag && !BookDataUtils.isLastChapter(item.chapterIndex)) {
            LiteReaderRcvAdapter lrra = adapter;
            // The cleanup works from the requested position, not from insertPos.
            int look = position;
            CopyOnWriteArrayList<PageItem> pageList = lrra.pages;
            if (pageList != null && pageList.size() > 0) {
                int size = lrra.pages.size();
                // Only positions strictly inside the list are checked, so a position of 0 or one
                // at the end skips the cleanup.
                if (look > 0 && look < size) {
                    // The page after the slot is checked and removed first. Its index is higher
                    // than idxb, so removing it leaves idxb pointing at the same page.
                    int idx = look + 1;
                    if (idx < size) {
                        PageItem page = lrra.pages.get(idx);
                        if (page != null && page.pageType == PageErrorType.BOOKS_RECOMMEND) {
                            lrra.pages.remove(idx);
                            lrra.notifyItemRemoved(idx);
                        }
                    }

                    int idxb = look - 1;
                    // idxb must be above 0, so the page at index 0 is never removed here.
                    if (idxb > 0) {
                        PageItem pageb = lrra.pages.get(idxb);
                        if (pageb != null && pageb.pageType == PageErrorType.BOOKS_RECOMMEND) {
                            lrra.pages.remove(idxb);
                            lrra.notifyItemRemoved(idxb);
                        }
                    }
                }
            }
        }
    }
}
