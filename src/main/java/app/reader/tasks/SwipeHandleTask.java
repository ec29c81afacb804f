package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.menu.ReaderUtility;
import bridge.AdBridge;

/**
 * A horizontal swipe on the reader, handled 50 ms after the release: its distances go to the
 * bridge's fling handler, as GestureClickRecyclerView hands its swipes on.
 */
public class SwipeHandleTask implements Runnable {
    public final ReaderTouchListener listener;

    public SwipeHandleTask(ReaderTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AdBridge bridge = ReaderUtility.getNovelBridge();
        // With no bridge the swipe is dropped.
        if (bridge != null) {
            // The distances are read when the task runs, 50 ms after the release, not when it was
            // posted.
            bridge.onTouchFling(LiteReaderView.getDistanceX(this.listener.view), LiteReaderView.getDistanceY(this.listener.view));
        }
    }
}
