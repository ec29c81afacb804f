/*
 * Runnable that, when run, scrolls the activity's reader view to position index with the given
 * offset. If the activity has no reader view by then, it does nothing.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewUpdateTask implements Runnable {
    public final int index;
    public final LiteReaderActivity activity;
    public final int offset;

    public ViewUpdateTask(LiteReaderActivity activity, int index, int offset) {
        this.activity = activity;
        this.index = index;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (activity.getReaderView() != null) {
            LiteReaderView.scrollToOffset(activity.getReaderView(), index, offset);
        }
    }
}
