/*
 * Sends every touch on the view to the given GestureDetector and reports the event as consumed
 * only when the detector handled it. When it did not, the view's own touch handling runs.
 */
package app.ui.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

public class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(BdActionBar bdActionBar, GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }
}
