package app.novel.download;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.novel.view.activity.NovelVoicePlayerActivity;

public class VoiceTouchListener implements View.OnTouchListener {
    public final View targetView;
    public final int topSlop;
    public final int bottomSlop;

    public VoiceTouchListener(NovelVoicePlayerActivity activity, View view, int topSlop, int bottomSlop) {
        this.targetView = view;
        this.topSlop = topSlop;
        this.bottomSlop = bottomSlop;
    }

    /**
     * Widens the target's vertical touch area by topSlop above and bottomSlop below.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Rect rect = new Rect();
        targetView.getHitRect(rect);
        // Touches within the extended vertical band are forwarded to the target view,
        // moved to its vertical center and clamped to its horizontal bounds.
        if (event.getY() >= ((float) (rect.top - topSlop)) &&
                event.getY() <= ((float) (rect.bottom + bottomSlop))) {
            int top = rect.top;
            int height = rect.height();
            // Example: top 100 and height 41 gives y = 120, because integer division yields 20.
            float y = (float) (top + (height / 2));
            // Example: rect.left 10, event x 5 gives -5, which is clamped to 0.
            float x = event.getX() - rect.left;
            if (x < 0.0f) {
                x = 0.0f;
            } else if (x > ((float) rect.width())) {
                x = (float) rect.width();
            }
            MotionEvent newEvent = MotionEvent.obtain(
                    event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
            return targetView.onTouchEvent(newEvent);
        }
        // Up and cancel reach the target even outside the band so a gesture can end.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            targetView.onTouchEvent(event);
        }
        return false;
    }
}
