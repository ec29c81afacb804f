/*
 * Runs on the UI thread to tear down the thanks display. It empties the given layout, drops the
 * owner's cached view so the next show inflates it again, and hides the layout.
 */
package app.reader.misc;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * 隐藏任务
 * 
 */
public class HideThanksTask implements Runnable {
    
    private final ThanksTailManager owner;
    private final RelativeLayout layout;
    
    public HideThanksTask(ThanksTailManager owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }
    
    @Override
    public void run() {
        layout.removeAllViews();
        owner.setThanksView(null);
        layout.setVisibility(View.GONE);
    }
}
