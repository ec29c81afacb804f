/*
 * Main-thread step that shows the given toast when it is not null.
 */
package app.novel.act;

import android.widget.Toast;

public class ToastShowRunnable implements Runnable {
    public ToastShowRunnable(TimedToast timedToast, Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        if (this.toast != null) {
            this.toast.show();
        }
    }

    public final Toast toast;
}
