package app.novel.ad;

import app.novel.ad.inner.view.InnerAdThreeDownloadView;

public class ReleaseCallRunnable implements Runnable{
    public final InnerAdThreeDownloadView task;
    public ReleaseCallRunnable(InnerAdThreeDownloadView task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Releases the download button only if it exists when the runnable actually runs.
        if (InnerAdThreeDownloadView.getDownloadBtnView(task) != null) {
            InnerAdThreeDownloadView.getDownloadBtnView(task).release();
        }
    }
}
