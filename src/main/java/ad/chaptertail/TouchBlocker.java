package ad.chaptertail;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸屏蔽器
 * <p>
 * 在 {@link AdInteractionHelper#guardTouch(View)} 中绑定到 View，
 * 在一段时间内拦截所有触摸事件。
 *
 * @see AdInteractionHelper 触摸屏蔽的触发管理器
 */
public final class TouchBlocker implements View.OnTouchListener {
    /**
     * 拦截触摸事件。
     * @return true 表示事件已被消费，不再传递
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes every event, so touch stays blocked until ResetTouchTask removes this listener.
        return true;
    }
}
