/*
 * Finishes a toast's exit animation by detaching the toast view, clearing the shared dismiss state
 * in ToastUtils and queuing removal of the overlay layer; ToastExitTask attaches it and supplies
 * both views.
 */
package novel.toast;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import host.AppHost;

public class ToastAnimationListener implements Animation.AnimationListener {
    public final ToastExitTask task;

    public ToastAnimationListener(ToastExitTask toastExitTask) {
        this.task = toastExitTask;
    }

    /**
     * The pending dismiss runnable is unregistered from the view and the main handler before the
     * static fields are nulled, because removeCallbacks needs that reference; nulling dismissTask
     * makes isToastShowing report false.
     */
    public void onAnimationEnd(Animation animation) {
        if (this.task.anchorView.getParent() instanceof ViewGroup) {
            try {
                if (this.task.anchorView.getParent() != null) {
                    ((ViewGroup) this.task.anchorView.getParent()).removeView(this.task.anchorView);
                    this.task.anchorView.removeCallbacks(ToastUtils.dismissTask);
                    AppHost.getMainHandler().removeCallbacks(ToastUtils.dismissTask);
                    ToastUtils.toastViewRef = null;
                    ToastUtils.dismissTask = null;
                }
            } catch (Exception e) {
                // Removing during the animation callback failed; retry on a later pass
                this.task.anchorView.post(new ToastRemoveTask(this));
            }
        }
        // The overlay is removed on a later pass, even when the toast view was not attached.
        View currentView = this.task.currentView;
        if (currentView != null) {
            currentView.post(new ToastHideTask(this));
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
