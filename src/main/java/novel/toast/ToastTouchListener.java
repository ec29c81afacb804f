package novel.toast;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dims the toast's right area while it is pressed; the touch still goes on to the click listener.
 */
public final class ToastTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(0.2f);
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores full alpha too; otherwise a touch dragged off the area would leave
            // it dimmed.
            case MotionEvent.ACTION_CANCEL:
                v.setAlpha(1.0f);
                break;
            default:
                break;
        }
        // False leaves the event unconsumed, so the click listener still gets the tap.
        return false;
    }
}
