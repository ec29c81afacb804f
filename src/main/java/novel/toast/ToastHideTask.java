/*
 * Detaches the overlay layer held as the exit task's currentView and clears
 * ToastUtils.currentToast; ToastAnimationListener posts it after the exit animation.
 */
package novel.toast;

import android.view.ViewGroup;

public class ToastHideTask implements Runnable {
    public final ToastAnimationListener listener;

    public ToastHideTask(ToastAnimationListener toastAnimationListener) {
        this.listener = toastAnimationListener;
    }

    public void run() {
        // Does nothing unless the overlay exists and is attached to a ViewGroup, so currentToast
        // stays set otherwise.
        if (!(this.listener.task.currentView == null || this.listener.task.currentView.getParent() == null || !(this.listener.task.currentView.getParent() instanceof ViewGroup))) {
            ((ViewGroup) this.listener.task.currentView.getParent()).removeView(this.listener.task.currentView);
            ToastUtils.currentToast = null;
        }
    }
}
