/*
 * Runnable that moves the reader forward to a page item's chapter, using the item's chapter index
 * and key, and then shows that page's danmu through ReaderUtility. The jump runs before the danmu
 * call.
 */
package reader.view;

import app.reader.controller.ReaderController;

import app.reader.menu.ReaderUtility;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.text.view.PageItem;

public class ViewportUpdater implements Runnable {

    public final ReaderController reader;

    public final PageItem task;

    public ViewportUpdater(ZLAndroidWidget widget, ReaderController reader, PageItem task) {
        this.reader = reader;
        this.task = task;
    }

    @Override
    public void run() {
        ReaderController reader = this.reader;
        PageItem task = this.task;
        
        reader.jumpForward(task.chapterIndex, task.chapterKey);
        
        ReaderUtility.showPageDanmu(task);
    }
}
