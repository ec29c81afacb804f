/*
 * Toast step posted by DownloadErrorCallback on failure. It shows "网络异常，请稍后再试" ("network error,
 * please try again later") using the owner's activity as context.
 */
package app.novel.download;

import app.novel.ui.toast.ToastBuilder;

public class NetworkErrorRetryRunnable implements Runnable {
    public final DownloadErrorCallback owner;

    public NetworkErrorRetryRunnable(DownloadErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(owner.activity, "网络异常，请稍后再试").show();
    }
}
