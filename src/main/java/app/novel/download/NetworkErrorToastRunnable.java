/*
 * Toast step posted by DownloadCallback on failure. It shows the same network-error message using
 * the listener's activity as context.
 */
package app.novel.download;

import app.novel.ui.toast.ToastBuilder;

public class NetworkErrorToastRunnable implements Runnable {
    public final DownloadCallback listener;

    public NetworkErrorToastRunnable(DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(listener.activity, "网络异常，请稍后再试").show();
    }
}
