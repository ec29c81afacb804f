package app.pay;

import android.view.MotionEvent;
import android.view.View;

import pay.preview.PayPreviewView;

public class MoveTouchListener implements View.OnTouchListener {
    public MoveTouchListener(PayPreviewView view) {
    }

    /**
     * Consumes only ACTION_MOVE, so moves never reach views below. Other events pass through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
