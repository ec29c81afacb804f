/*
 * Deferred task that releases the given listener's download button view, if that view exists when
 * the task runs.
 */
package app.novel.ad;

import listener.AdListener;

public class DelayedCallRunnable implements Runnable{
    public final AdListener task;
    public DelayedCallRunnable(AdListener task){
        this.task = task;
    }

    @Override
    public void run() {
        if (AdListener.getDownloadBtnView(task) != null) {
            AdListener.getDownloadBtnView(task).release();
        }
    }
}
