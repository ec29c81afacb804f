/*
 * One-shot timer task fired after TimedToast's duration. It posts the toast cancel and stops the
 * repeating show timer, so the toast is not shown again.
 */
package app.novel.act;

import java.util.TimerTask;

public class ToastCancelTask extends TimerTask{

    public final TimedToast timedToast;

    public ToastCancelTask(TimedToast timedToast){
        this.timedToast = timedToast;
    }

    /**
     * timer running function
     */
    @Override
    public void run() {
        this.timedToast.cancelToast(timedToast.toast);
        // Cancelling showTimer from its sibling timer's thread stops any further ToastShowTask
        // runs.
        if(timedToast.showTimer != null) {
            timedToast.showTimer.cancel();
        }
    }
}
