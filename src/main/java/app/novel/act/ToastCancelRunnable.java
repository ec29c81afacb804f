/*
 * Main-thread step that cancels the given toast when it is not null.
 */
package app.novel.act;

import android.widget.Toast;

public class ToastCancelRunnable implements Runnable {
    public ToastCancelRunnable(TimedToast timedToast, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (this.toast != null) {
            this.toast.cancel();
        }
    }

    public final Toast toast;
}
