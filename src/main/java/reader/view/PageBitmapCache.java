/*
 * Keeps five page bitmaps in a sliding window, each slot paired with a load state and a validity
 * flag, and passes drawing work to the attached ReaderPage as tasks. Callers address slots by
 * ChapterPosition through slotFor. requestPage allocates a slot bitmap and queues a
 * PageBitmapLoadTask. getReadyBitmap and getBitmap read slots back by state or by validity, and
 * shiftWindow rotates the window on a page turn. Apart from the constructor, every method that
 * reads or writes the slot arrays is synchronized on the instance.
 */
package reader.view;

import android.graphics.Bitmap;

import ad.chaptertail.ReaderAdManager;

import app.reader.menu.ReaderUtility;

import app.voice.BitmapDefaults;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.text.view.PageItem;

import app.view.scroll.LoadState;

import reader.text.model.ChapterPosition;

public class PageBitmapCache {
    /**
     * The three arrays run in parallel: index i in each describes the same slot, so every move or
     * reset updates all three together.
     */
    public final Bitmap[] bitmaps = new Bitmap[5];
    public final LoadState[] slotStates = new LoadState[5];
    public final boolean[] slotValid = new boolean[5];

	public ReaderPage page;
    public Bitmap spareBitmap;
	public final ZLAndroidWidget widget;

	/**
	 * Counts down on each shift while the ad tail state is not 2, and resets the ad when it
	 * reaches zero. Starting at 2, the second such shift triggers resetAd. Later shifts push it
	 * below zero, so it fires again only after tail state 2 sets it back to 2.
	 */
	public int releaseCountdown = 2;

	public int width, height;

	public boolean isBusy = false;
	public synchronized void shiftWindow(boolean isRight) {
        // Starts outside the 0–4 slot range. It is used only when an unfinished load task is
        // found, and in that case the task's index replaces it.
        int targetSlot = 7;
        PageTask task = null;

        ReaderAdManager adManager = ReaderAdManager.getInstance();
		if (adManager.tailState == 2) {
			releaseCountdown = 2;
        } else {
            if (--releaseCountdown == 0) {
				adManager.resetAd(false);
            }
        }

        // The ad countdown above has already run, so it advances even when this check rejects the
        // shift and the window is left unchanged.
        if (!ReaderUtility.canShowAdNow(isRight)) {
            return;
        }

        if (page != null) {
            task = page.currentTask;
            if (task != null && !task.done && task instanceof PageBitmapLoadTask) {
                targetSlot = task.getIndex();
            } else {
                task = null;
            }
        }

		// A right shift moves every slot down one index and reuses slot 0's bitmap object in slot
		// 4, so a turn allocates nothing. A load running into slot 3 is then redirected to slot 2.
		if (isRight) {
            Bitmap first = bitmaps[0];
            for (int i = 0; i < 4; i++) {
                bitmaps[i] = bitmaps[i + 1];
                slotStates[i] = slotStates[i + 1];
                slotValid[i] = slotValid[i + 1];
            }
            bitmaps[4] = first;
            slotStates[4] = LoadState.empty;
            // The reused slot is marked invalid, since its bitmap still shows a page that is no
            // longer adjacent.
            slotValid[4] = false;
            targetSlot--;
        } else {
            // The mirror case: slots move up one index and the old slot 4 bitmap is reused at slot
            // 0. A load running into slot 1 is redirected to slot 2.
            Bitmap last = bitmaps[4];
            for (int i = 4; i > 0; i--) {
                bitmaps[i] = bitmaps[i - 1];
                slotStates[i] = slotStates[i - 1];
                slotValid[i] = slotValid[i - 1];
            }
            bitmaps[0] = last;
            slotStates[0] = LoadState.empty;
            slotValid[0] = false;
            targetSlot++;
        }

        if (page != null && task != null && !task.done && task instanceof PageBitmapLoadTask) {
            // The running task gets the index its page now occupies after the rotation.
            task.setPendingIndex(targetSlot);
        }
    }
	// Maps the position's ordinal to a cache slot; unknown ordinals fall back to slot 2
	public final int slotFor(ChapterPosition pos) {
        switch (pos.ordinal()) {
            case 0: return 0;
            case 1: return 1;
            case 3: return 3;
            case 4: return 4;
            default: return 2;
        }
    }
    public PageBitmapCache(ZLAndroidWidget widget) {
        this.widget = widget;
        for (int i = 0; i < 5; i++) {
            bitmaps[i] = null;
            slotStates[i] = LoadState.empty;
            slotValid[i] = false;
        }
    }

	public synchronized void clearAll() {
    	for (int i = 0; i < 5; ++i) {
        	if (bitmaps[i] != null) bitmaps[i]= null;
        	slotStates[i] = LoadState.empty;
        	slotValid[i] = false;
    	}
    	if (spareBitmap != null) spareBitmap = null;
	}
	/**
	 * Non-positive sizes are ignored. A real size change drops every slot bitmap, since each was
	 * sized for the old dimensions, and allocates a new spare. If that allocation runs out of
	 * memory, the spare keeps its old bitmap.
	 */
	public synchronized void setSize(int w, int h) {
        if (w <= 0 || h <= 0) return;
        if (width != w || height != h) {
            width = w;
            height = h;
            for (int i = 0; i < 5; i++) {
                bitmaps[i] = null;
                slotStates[i] = LoadState.empty;
                slotValid[i] = false;
            }
            try {
                spareBitmap = Bitmap.createBitmap(width, height, BitmapDefaults.DEFAULT_CONFIG);
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
    }

	 public synchronized void requestPage(ChapterPosition pos, boolean forceEmpty) {
        // Does nothing until setSize has set a positive size.
        if (width <= 0 || height <= 0) return;
        int slot = slotFor(pos);
        ReaderPage pageRef = page;
        // Forcing resets the slot even when no page is attached, so a loading or ready slot gets
        // loaded again. Without forcing, a task is queued only for a slot that is already empty.
        if (forceEmpty) slotStates[slot] = LoadState.empty;
        if (pageRef != null && slotStates[slot] == LoadState.empty) {
            Bitmap slotBitmap = bitmaps[slot];
            // The bitmap is allocated lazily at the current size. If allocation fails, the task is
            // still submitted while the slot's bitmap is null.
            if (slotBitmap == null) {
                try {
                    int h = height;
                    slotBitmap = Bitmap.createBitmap(width, h, BitmapDefaults.DEFAULT_CONFIG);
                    bitmaps[slot] = slotBitmap;
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                    System.gc();
                }
            }
            pageRef.submit(new PageBitmapLoadTask(this, widget, slot, pos, this));
        }
    }

	public synchronized void storeBitmap(PageItem task, Bitmap bitmap, LoadCallback callback) {
        // Without an attached page, the request is dropped and the callback is not passed on.
        if (page != null) {
			ZLAndroidWidget widgetRef = widget;
			page.submit(new BitmapDrawTask(this, widgetRef, task, bitmap, callback));
        }
	}

    public synchronized void loadBitmap(PageItem task, LoadCallback callback) {
        // Same rule as storeBitmap: nothing is queued while no page is attached.
        if (page != null) {
            ZLAndroidWidget widgetRef = widget;
            page.submit(new BookmarkPageDrawTask(this, widgetRef, task, callback));
        }
    }

	public synchronized Bitmap getReadyBitmap(ChapterPosition pos) {
        int slot = slotFor(pos);
        // Returns a bitmap only when its load state is ready. getBitmap below checks the validity
        // flag instead.
        if (slotStates[slot] == LoadState.ready)
            return bitmaps[slot];
        return null;
    }

    public synchronized void trimPages() {
        ReaderPage p = page;
        // Trims only once the page holds more than ten entries.
        if (p != null && ReaderPage.getPages(p).size() > 10) {
            p.trimExcess();
        }
    }

	public synchronized Bitmap getBitmap(ChapterPosition pos) {
        int slot = slotFor(pos);
        // The validity flag is cleared by shifts, clearAll and setSize, but not by markAllEmpty or
        // markSlotEmpty. A slot whose state was reset to empty can therefore still return its
        // bitmap here.
        if (slotValid[slot])
            return bitmaps[slot];
        return null;
    }

	public synchronized void markAllEmpty() {
        // Only the states are reset. Bitmaps and validity flags stay, so the next requestPage
        // reuses the existing bitmap objects.
        for (int i = 0; i < 5; i++) slotStates[i] = LoadState.empty;
	}

	public synchronized boolean isSlotEmpty(ChapterPosition pos) {
        int slot = slotFor(pos);
        return slotStates[slot] == LoadState.empty;
    }

	public synchronized boolean isSlotReady(ChapterPosition pos) {
        int slot = slotFor(pos);
        return slotStates[slot] == LoadState.ready;
    }
	public synchronized void prefetch(ChapterPosition pos) {
        // Not forced, so a slot that is already loading or ready is left alone.
        requestPage(pos, false);
    }
	public synchronized void markSlotEmpty(ChapterPosition pos) {
        int slot = slotFor(pos);
        slotStates[slot] = LoadState.empty;
    }
}
