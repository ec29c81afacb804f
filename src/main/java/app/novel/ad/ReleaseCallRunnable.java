package app.novel.ad;

import app.novel.ad.inner.view.InnerAdThreeDownloadView;

public class ReleaseCallRunnable implements Runnable{
    public final InnerAdThreeDownloadView task;
    public ReleaseCallRunnable(InnerAdThreeDownloadView task) {
        this.task = task;
    }
    @Override
    public void run() {
        // Starts the download button's highlight only if the button exists when the runnable
        // actually runs.
        if (task.downloadBtnView != null) {
            task.downloadBtnView.animateTheme();
        }
    }
}
