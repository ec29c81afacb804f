/*
 * Posted task that hides the ShiftPageViewController's container with GONE when one is present.
 */
package reader.view;

import android.view.View;

public class HideViewTask implements Runnable {

    public final ShiftPageViewController host;

    public HideViewTask(ShiftPageViewController host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (ShiftPageViewController.getContainer(host) != null) {
            ShiftPageViewController.getContainer(host).setVisibility(View.GONE);//隐藏视图
        }
    }
}
