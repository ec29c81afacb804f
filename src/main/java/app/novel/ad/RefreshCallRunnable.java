/*
 * Deferred task that calls refresh on the given helper's download button view, skipping the call
 * if that view is absent when the task runs.
 */
package app.novel.ad;

import app.novel.ad.inner.view.NovelDatabaseHelper;

public class RefreshCallRunnable implements Runnable{
    public final NovelDatabaseHelper task;

    public RefreshCallRunnable(NovelDatabaseHelper task){
        this.task = task;
    }


    @Override
    public void run() {
        if (NovelDatabaseHelper.getDownloadBtnView(task) != null) {
            NovelDatabaseHelper.getDownloadBtnView(task).refresh();
        }
    }
}
