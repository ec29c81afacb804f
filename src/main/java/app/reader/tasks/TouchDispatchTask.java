package app.reader.tasks;

import android.view.MotionEvent;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

/**
 * A tap that came before the reader's height was known: posted to the recycler view, it runs after
 * the pending layout and dispatches the tap with the measured height.
 */
public class TouchDispatchTask implements Runnable {
    public final ReaderTouchListener listener;
    public final MotionEvent event;

    public TouchDispatchTask(ReaderTouchListener listener, MotionEvent event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        LiteReaderView view = this.listener.view;
        // The height is measured now, after the pending layout, not when the tap arrived.
        LiteReaderView.dispatchTouch(view, LiteReaderView.getRecyclerView(view).getMeasuredHeight(), this.event);
    }
}
