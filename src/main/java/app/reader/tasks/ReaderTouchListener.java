/*
 * Watches raw touches on the reader view to spot taps and horizontal swipes while leaving the
 * events to the list. Each event stores its action on the view; a down event records the start
 * point, and a move records the absolute distances from it. On up, a short tap over an idle list
 * is dispatched with the stored layout height, or is posted for later when that height is not yet
 * known. A mostly horizontal swipe schedules swipe handling, and any exception is swallowed.
 */
package app.reader.tasks;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.misc.ReaderLog;
import reader.util.CounterHolder;

// 阅读视图触摸监听器
public class ReaderTouchListener implements View.OnTouchListener {
    public final LiteReaderView view;

    public ReaderTouchListener(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            ReaderLog.logDebugWithTag("LiteReaderView", new StringBuilder().append("onTouch: three things").append(event.getAction()).toString());

            LiteReaderView.setTouchAction(this.view, event.getAction());

            if (LiteReaderView.getTouchAction(this.view) == MotionEvent.ACTION_DOWN) {
                LiteReaderView.setTouchDownX(this.view, event.getX());
                LiteReaderView.setTouchDownY(this.view, event.getY());
            }

            if (LiteReaderView.getTouchAction(this.view) == MotionEvent.ACTION_MOVE) {
                LiteReaderView.prepareTouchMove(this.view);

                LiteReaderView.setDistanceX(this.view, Math.abs(event.getX() - LiteReaderView.getTouchDownX(this.view)));
                LiteReaderView.setDistanceY(this.view, Math.abs(event.getY() - LiteReaderView.getTouchDownY(this.view)));
            }

            if (LiteReaderView.getTouchAction(this.view) == MotionEvent.ACTION_UP) {
                // A tap distance of at most 7 with scroll state 0, the idle state, counts as a
                // tap.
                if (LiteReaderView.getTapDistance(this.view) <= 7 && LiteReaderView.getRecyclerView(this.view).getScrollState() == 0) {
                    if (LiteReaderView.getLayoutHolder(this.view) == null || LiteReaderView.getLayoutHolder(this.view).height == 0) {
                        // With no known layout height, a new counter holder is set and dispatch is
                        // posted to the recycler view to run after the current event.
                        LiteReaderView.setCounterHolder(this.view, new CounterHolder());

                        LiteReaderView.getRecyclerView(this.view).post(
                                new TouchDispatchTask(this, event));
                    } else if (LiteReaderView.getLayoutHolder(this.view).height != 0) {
                        LiteReaderView.dispatchTouch(this.view, LiteReaderView.getLayoutHolder(this.view).height, event);
                    }
                }
            }

            if (LiteReaderView.getTouchAction(this.view) == MotionEvent.ACTION_UP) {
                LiteReaderView.setPending(this.view, 0);
                // A move of 300 px across and 50 px down qualifies, for example, and
                // SwipeHandleTask then runs 50 ms later.
                if (LiteReaderView.getDistanceY(this.view) < 200 && LiteReaderView.getDistanceX(this.view) > 200) {
                    LiteReaderView.getRecyclerView(this.view).postDelayed(new SwipeHandleTask(this), 50L);
                }
            }

            LiteReaderView.setGestureState(this.view, LiteReaderView.getTouchAction(this.view));
        } catch (Exception e) {
            // 忽略异常
        }

        // Returning false leaves the event unconsumed, so the list still receives it.
        return false;
    }
}
