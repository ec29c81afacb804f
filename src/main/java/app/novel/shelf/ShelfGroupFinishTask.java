/*
 * Runnable that finishes the held group activity when it runs, so closing can be posted for later.
 */
package app.novel.shelf;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;

public class ShelfGroupFinishTask implements Runnable {

    public final NovelShelfGroupActivity activity;

    public ShelfGroupFinishTask(NovelShelfGroupActivity novelShelfGroupActivity) {
        this.activity = novelShelfGroupActivity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
