/*
 * Replaces the adapter's display list and rebuilds everything derived from it, all while holding
 * the adapter's lock. It may append a thanks tail item and then insert a comment item after each
 * chapter-end page. Next it notifies the adapter and restarts auto-scroll if it is running. It
 * rebuilds the index map keyed "chapterIndex:chapterId". When the reader has just come back to the
 * chapter before the current one, it selects, scrolls to and renders that chapter's last item. It
 * ends by binding the visible pages and jumping to any pending chapter.
 */
package reader.view;

import android.app.Activity;
import android.text.TextUtils;

import java.util.concurrent.CopyOnWriteArrayList;

import app.reader.menu.ReaderUtility;
import app.reader.misc.ThanksTailManager;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import app.reader.controller.ReaderApp;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ContentsUpdater implements Runnable {

    public final ShiftPageAdapter adapter;
    public final CopyOnWriteArrayList chapters;
    public final boolean reset;

    @Override
    public void run() {
        // Every read and write of the display list below happens under the adapter's lock, so code
        // holding the same lock never sees a half-built list.
        synchronized (ShiftPageAdapter.getLock(adapter)) {
            ShiftPageAdapter.setDisplayPages(adapter, chapters);
            String thanksDesc = ThanksTailManager.getInstance().loadThanksText();
            // A tail is added only when the thanks text is non-empty and the list has more than
            // one item, so a one-item list never gets a tail.
            if (!TextUtils.isEmpty(thanksDesc) &&
                    ShiftPageAdapter.getDisplayPages(adapter) != null &&
                    ShiftPageAdapter.getDisplayPages(adapter).size() > 1) {
                PageItem lastChapter = (PageItem) ShiftPageAdapter.getDisplayPages(adapter)
                        .get(ShiftPageAdapter.getDisplayPages(adapter).size() - 1);
                if (ShiftPageAdapter.accessIsEndPage(adapter, lastChapter)) {
                    PageItem tail = new PageItem();
                    tail.type = PageErrorType.BOOK_TAIL_THANKS;
                    tail.chapterIndex = lastChapter.chapterIndex;
                    tail.position = lastChapter.position;
                    ShiftPageAdapter.getDisplayPages(adapter).add(tail);
                }
            }
            // Comment insertion is skipped on reset, during voice playback, while auto-scroll is
            // running or frozen, before the reader is ready, or when the list is empty. The thanks
            // tail added above is copied along with the pages.
            if (ReaderUtility.isReaderReady()
                    && !reset
                    && !ReaderUtility.isVoicePlayingNow()
                    && !AutoScroll.running
                    && !AutoScroll.frozen
                    && ShiftPageAdapter.getDisplayPages(adapter) != null
                    && !ShiftPageAdapter.getDisplayPages(adapter).isEmpty()) {
                // Insert a comment item after every page that ends a chapter.
                CopyOnWriteArrayList<PageItem> newPages = new CopyOnWriteArrayList<>();
                // The new list is built as a copy instead of being changed during iteration. For
                // example, [A1, A2(end), B1] becomes [A1, A2, comment, B1]. Null items are copied
                // through unchanged.
                for (PageItem current : (CopyOnWriteArrayList<PageItem>) ShiftPageAdapter.getDisplayPages(adapter)) {
                    newPages.add(current);
                    if (current != null && current.isChapterEnd()) {
                        PageItem comment = new PageItem();
                        comment.type = PageErrorType.CHAPTER_END_COMMENT;
                        comment.chapterIndex = current.chapterIndex;
                        comment.chapterId = current.chapterId;
                        comment.position = current.position;
                        newPages.add(comment);
                    }
                }
                ShiftPageAdapter.setDisplayPages(adapter, newPages);
            }

            adapter.notifyDataSetChanged();
            // Auto-scroll restarts after the data change, with the argument false.
            if (AutoScroll.running) {
                AutoScroll.start(false);
            }

            // The map is cleared and refilled. Each value comes from indexOf, which gives the
            // first position of an equal item. Items that share a key overwrite each other, so the
            // key ends up holding the index of the last such item put.
            if (ShiftPageAdapter.getPageIndexMap(adapter) != null) {
                ShiftPageAdapter.getPageIndexMap(adapter).clear();
                for (PageItem item : (CopyOnWriteArrayList<PageItem>) ShiftPageAdapter.getDisplayPages(adapter)) {
                    ShiftPageAdapter.getPageIndexMap(adapter)
                            .put(item.chapterIndex + ":" + item.chapterId,
                                    ShiftPageAdapter.getDisplayPages(adapter).indexOf(item));
                }
                String key = ShiftPageAdapter.getCurrentChapterIndex(adapter)
                        + ":"
                        + ShiftPageAdapter.getCurrentChapterId(adapter);
                if (ShiftPageAdapter.getDisplayPages(adapter) != null
                        && ShiftPageAdapter.getPageIndexMap(adapter).get(key) != null) {
                    int readIndex = (Integer) ShiftPageAdapter.getPageIndexMap(adapter).get(key);
                    // readIndex must be above 1, so readIndex - 1 is at least 1. For example, if
                    // the current chapter is 5, previousChapterIndex is 4, "5:x" maps to 10 and
                    // item 9 is in chapter 4, then item 9 is selected.
                    if (ShiftPageAdapter.getHost(adapter) != null && readIndex > 1) {
                        PageItem previous = (PageItem) ShiftPageAdapter.getDisplayPages(adapter).get(readIndex - 1);
                        if (previous.chapterIndex == ShiftPageAdapter.getCurrentChapterIndex(adapter) - 1
                                && ShiftPageAdapter.getCurrentChapterIndex(adapter) - 1 == ShiftPageViewController.previousChapterIndex) {
                            ShiftPageAdapter.getHost(adapter).postSelection(readIndex - 1);
                            ShiftPageViewController controller = ShiftPageAdapter.getHost(adapter);
                            if (controller.listView != null) {
                                Activity activity = ((ReaderApp) ZLibrary.Instance()).getActivity();
                                if (activity != null) {
                                    // The list scroll is handed to runOnUiThread, and only when
                                    // both the list view and the activity exist.
                                    activity.runOnUiThread(new ListScroller(controller, readIndex - 1));
                                }
                            }
                            // The static marker is reset to -1, so this realignment happens once
                            // for each recorded previous chapter.
                            ShiftPageViewController.previousChapterIndex = -1;
                            ZLAndroidWidget widget =
                                    ShiftPageViewController.getQuabeVel();
                            if (widget != null) {
                                widget.trimPages();
                            }
                            ShiftPageAdapter.accessRenderPage(adapter,
                                    (PageItem) ShiftPageAdapter.getDisplayPages(adapter).get(readIndex - 1));
                        }
                    }
                }
            }

            if (ShiftPageAdapter.getHost(adapter) != null) {
                ShiftPageAdapter.getHost(adapter).bindVisiblePages();
            }
            // The pending chapter jump runs last, after the list, the index map and the visible
            // pages have been updated.
            ShiftPageAdapter.accessJumpToPendingChapter(adapter);
        }
    }

    public ContentsUpdater(ShiftPageAdapter adapter, CopyOnWriteArrayList data, boolean flag) {
        this.adapter = adapter;
        chapters = data;
        reset = flag;
    }
}
