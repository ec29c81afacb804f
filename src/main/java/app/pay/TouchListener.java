/*
 * Returns the scroll manager's isSticky flag, so while it is true every touch is consumed and the
 * view's own handling is skipped.
 */
package app.pay;

import android.view.MotionEvent;
import android.view.View;

public class TouchListener implements View.OnTouchListener {

    public final ListScrollManager consumer;

    public TouchListener(ListScrollManager listScrollManager) {
        this.consumer = listScrollManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return consumer.isSticky;
    }
}
