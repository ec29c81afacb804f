package app.pay;

import android.view.MotionEvent;
import android.view.View;

import pay.preview.PayPreviewView;

public class ScrollTouchListener implements View.OnTouchListener {
    public ScrollTouchListener(PayPreviewView view) {
    }

    /**
     * Returns true only for ACTION_MOVE, so drag events stop here. Taps and other actions
     * still propagate.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
