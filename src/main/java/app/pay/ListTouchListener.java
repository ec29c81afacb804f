package app.pay;

import android.view.MotionEvent;
import android.view.View;

import pay.preview.PayPreviewView;

/**
 * Touch filter that keeps other events flowing and does not hold the passed view.
 */
public class ListTouchListener implements View.OnTouchListener {

    public ListTouchListener(PayPreviewView alertView) {
    }

    // Consumes move events so the touched view is not dragged.
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for everything except move lets taps and clicks still reach the view.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return false;
    }
}
