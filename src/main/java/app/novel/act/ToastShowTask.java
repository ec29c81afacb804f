/*
 * Repeating timer task; on each tick of TimedToast's show timer it posts a show of that toast to
 * the main thread.
 */
package app.novel.act;

import java.util.TimerTask;

public class ToastShowTask extends TimerTask{

    public final TimedToast timedToast;

    public ToastShowTask(TimedToast timedToast){
        this.timedToast = timedToast;
    }

    @Override
    public void run(){
        this.timedToast.showToast(this.timedToast.toast);
    }
}
