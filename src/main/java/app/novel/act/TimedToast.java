/*
 * Keeps a Toast visible for a chosen number of milliseconds. One Timer re-shows it every 3500 ms,
 * and a second Timer cancels it after duration. show starts both timers, and ToastShowTask and
 * ToastCancelTask do the timed work. The actual show and cancel calls are posted to the main
 * thread through ToastShowRunnable and ToastCancelRunnable.
 */
package app.novel.act;

import android.widget.Toast;

import java.util.Timer;

import app.novel.tasks.Logger;
import reader.util.ThreadUtils;

public class TimedToast {

    public TimedToast(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    /**
     * Hides the toast and stops both timers. A cancelled Timer cannot schedule again, which is why
     * show always makes new ones.
     */
    public void cancel(){

        try{
            this.cancelToast(this.toast);

            if(this.showTimer != null){
                this.showTimer.cancel();
            }

            if(this.cancelTimer != null){
                this.cancelTimer.cancel();
            }
        }catch (Exception e){
            // Errors are logged and not rethrown, so callers never see an exception from here.
            Logger.error(e.toString());
        }
    }

    public void cancelToast(Toast toastvar) {
       novel.stats.NovelUtils.postToMainThreadSafe(new ToastCancelRunnable(this, toastvar));
    }

    public void show(){

        try{

            // Each call stops the timers of a previous call before creating new ones.
            if(this.showTimer != null){
                this.showTimer.cancel();
            }
            if(this.cancelTimer != null){
                this.cancelTimer.cancel();
            }
            this.showTimer = new Timer();
            int delay = 0;
            int period = 3500;
            // A delay of 0 shows the toast at once, then again every 3500 ms until ToastCancelTask
            // stops showTimer. For example, duration 8000 gives shows at 0, 3500 and 7000 ms and
            // the cancel at 8000.
            this.showTimer.schedule(new ToastShowTask(this), delay, period);

            this.cancelTimer = new Timer();
            // duration is taken as a delay in milliseconds, as Timer.schedule expects.
            this.cancelTimer.schedule(new ToastCancelTask(this), this.duration);
        }catch (Exception e){
            Logger.error(e.toString());
        }
    }

    public void showToast(Toast toastvar) {
        novel.stats.NovelUtils.postToMainThreadSafe(new ToastShowRunnable(this, toastvar));
    }

    public int duration;
    public Timer cancelTimer;
    public Timer showTimer;
    public Toast toast;
}
