/*
 * Loads chapters on a background thread. It holds the adapter through a WeakReference and works
 * through a FIFO queue of PageHolder tasks. On each loop it stamps the adapter's last load time
 * and takes the next task. With a task, it loads that chapter from position zero; with none, it
 * runs the ad and buy check. It sleeps 500 ms unless more tasks are waiting. The queue methods are
 * synchronized on the thread object. terminate, or an interrupt during sleep, sets stopped, which
 * ends the loop.
 */
package reader.view;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

import book.BookModel;
import bridge.AdBridge;
import app.reader.menu.ReaderUtility;
import reader.text.model.ReadSource;

public class PreloadThread extends Thread {

    public PreloadThread(ShiftPageAdapter shiftpageadapter) {
        host = new WeakReference<>(shiftpageadapter);
        // 10 is Thread.MAX_PRIORITY.
        setPriority(10);
        pending = new LinkedList<>();
        swapBuffer = new LinkedList<>();
    }

    /**
     * Turns the host forward one page only when all of these hold: there is no purchase info,
     * auto_buy is not "1", the current chapter's highlight is READY, ad_mode is not "1", and
     * isDefaultDark is true. It returns quietly if the adapter has been collected.
     */
    public final void checkAdBuyState() {
        WeakReference<ShiftPageAdapter> ref = host;
        if (ref == null) {
            return;
        }
        ShiftPageAdapter adapter = ref.get();
        if (adapter == null) {
            return;
        }
        if (ShiftPageAdapter.getHost(adapter) != null) {
            boolean shouldTurn = false;
            WeakReference<ShiftPageAdapter> current = host;
            if (current != null) {
                ShiftPageAdapter target = current.get();
                if (target != null) {
                    AdBridge adbridge = ReaderUtility.getNovelBridge();
                    BookModel booktextmodel = ShiftPageAdapter.getBookModel();
                    if (adbridge != null && booktextmodel != null) {
                        boolean purchased = !TextUtils.isEmpty(adbridge.getPurchaseInfo());
                        boolean autoBuy = TextUtils.equals(ReaderUtility.getBridgeString("auto_buy"), "1");
                        boolean chapterReady = booktextmodel.getHighlightAt(
                                ShiftPageAdapter.getHost(target).getCurrentChapterIndex()) == ReadSource.READY;
                        boolean adMode = "1".equals(adbridge.getReaderFlag("ad_mode"));
                        boolean nightMode = ReaderUtility.isDefaultDark();
                        if (!purchased && !autoBuy && chapterReady && !adMode && nightMode) {
                            shouldTurn = true;
                        }
                    }
                }
            }
            if (shouldTurn) {
                ShiftPageAdapter.getHost(adapter).turnPage(true);
            }
        }
    }

    @Override
    public void run() {
        WeakReference<ShiftPageAdapter> ref = host;
        if (ref == null) {
            return;
        }
        ShiftPageAdapter adapter = ref.get();
        if (adapter == null) {
            return;
        }
        while (true) {
            // The time is stamped on every pass, including idle passes and the pass that returns
            // after a stop.
            ShiftPageAdapter.setLastLoadTime(adapter, System.currentTimeMillis());
            if (stopped) {
                return;
            }
            PageHolder task = takeNext();
            currentTask = task;
            try {
                if (task != null) {
                    // Each queued chapter is loaded from the position formatted from 0, 0, 0.
                    task.host.loadChapter(task.index, BookModel.formatPosition(0, 0, 0));
                } else {
                    checkAdBuyState();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // After a task, the sleep is skipped while more tasks are queued, so a backlog drains
            // back to back. After an idle pass, currentTask is null and the thread always sleeps.
            if (currentTask != null) {
                LinkedList<PageHolder> queue = pending;
                if (queue != null && queue.size() != 0) {
                    continue;
                }
            }
            try {
                Thread.sleep(500L);
            } catch (InterruptedException exception) {
                exception.printStackTrace();
                stopped = true;
            }
        }
    }

    public synchronized void terminate() {
        if (pending != null) {
            pending.clear();
        }
        stopped = true;
    }

    /**
     * Ignored when the controller is disabled, the adapter is gone, the holder is null or its
     * chapter is not allowed. A duplicate index is dropped: with pending indexes [3, 4], enqueuing
     * 4 is ignored and enqueuing 5 appends it.
     */
    public synchronized void enqueue(PageHolder pageholder) {
        if (!ShiftPageViewController.isEnabled()) {
            return;
        }
        ShiftPageAdapter shiftpageadapter;
        if (host != null) {
            shiftpageadapter = host.get();
        } else {
            shiftpageadapter = null;
        }
        if (shiftpageadapter == null) {
            return;
        }
        if (pageholder != null && shiftpageadapter.isChapterAllowed(pageholder.index)) {
            swapBuffer.clear();
            swapBuffer.addAll(pending);
            for (PageHolder queued : swapBuffer) {
                if (queued.index == pageholder.index) {
                    return;
                }
            }
            pending.add(pageholder);
        }
        notifyAll();
    }

    public synchronized void clearQueue() {
        if (pending != null) {
            pending.clear();
        }
    }

    /**
     * Takes tasks first in, first out, and returns null when the queue is empty.
     */
    public final synchronized PageHolder takeNext() {
        if (pending.size() > 0) {
            return pending.removeFirst();
        } else {
            return null;
        }
    }

    public WeakReference<ShiftPageAdapter> host;
    public LinkedList<PageHolder> pending;
    public PageHolder currentTask;
    public boolean stopped;
    public LinkedList<PageHolder> swapBuffer;
}
