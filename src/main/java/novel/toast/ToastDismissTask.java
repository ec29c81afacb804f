/*
 * Runs ToastUtils.dismissToast once the scheduled toast duration elapses.
 */
package novel.toast;

public final class ToastDismissTask implements Runnable {
    public ToastDismissTask() {
    }

    public void run() {
        ToastUtils.dismissToast();
    }
}
