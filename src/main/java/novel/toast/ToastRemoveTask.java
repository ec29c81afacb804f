/*
 * Repeats the toast view removal and dismiss-state reset that ToastAnimationListener attempts when
 * the exit animation ends; it is posted only when that first attempt throws.
 */
package novel.toast;

import android.view.ViewGroup;

import host.AppHost;

public class ToastRemoveTask implements Runnable {
    public final ToastAnimationListener listener;

    public ToastRemoveTask(ToastAnimationListener toastAnimationListener) {
        this.listener = toastAnimationListener;
    }

    public void run() {
        // If the view is already detached, nothing is changed.
        if (this.listener.task.anchorView.getParent() != null) {
            ((ViewGroup) this.listener.task.anchorView.getParent()).removeView(this.listener.task.anchorView);
            this.listener.task.anchorView.removeCallbacks(ToastUtils.dismissTask);
            AppHost.getMainHandler().removeCallbacks(ToastUtils.dismissTask);
            ToastUtils.toastViewRef = null;
            ToastUtils.dismissTask = null;
        }
    }
}
