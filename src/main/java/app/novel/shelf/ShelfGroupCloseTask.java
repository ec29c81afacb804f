/*
 * Runnable that finishes the held edit activity when it runs, so closing the screen can be posted
 * for later.
 */
package app.novel.shelf;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupEditActivity;

public class ShelfGroupCloseTask implements Runnable {

    public final NovelShelfGroupEditActivity activity;

    public ShelfGroupCloseTask(NovelShelfGroupEditActivity novelShelfGroupEditActivity) {
        activity = novelShelfGroupEditActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
