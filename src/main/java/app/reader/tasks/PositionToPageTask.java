/*
 * Runnable that scrolls the reader view to an adapter position. It needs both a page scroller and
 * an adapter, and otherwise does nothing. It clamps negative positions only for progress type 1
 * and drops any other out-of-range target with a log line. Before scrolling it sets the scroll
 * helper's positioning flag. After scrolling it finishes positioning at once if the view has a
 * layout, or posts that step otherwise.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.menu.ReaderUtility;
import app.reader.misc.ReaderLog;
import text.StringUtils;

public class PositionToPageTask implements Runnable {
    public final LiteReaderView view;
    public final int position;

    public PositionToPageTask(LiteReaderView v, int pos) {
        view = v;
        position = pos;
    }

    @Override
    public void run() {
        if (LiteReaderView.getPageScroller(view) == null ||
                LiteReaderView.getAdapter(view) == null) {
            return;
        }

        int go = position;
        LiteReaderActivity lia = ReaderUtility.getLiteReaderActivity();
        // Only for read progress type 1 is a negative position raised to 0. For example, -3
        // becomes 0 there, but stays -3 for any other type and is then rejected below.
        if (lia != null && lia.getReadProgress().type == 1 && position < 0) {
            go = 0;
        }

        // The valid range is 0 through getItemCount() - 1.
        if (go < 0 || go >= LiteReaderView.getAdapter(view).getItemCount()) {
            ReaderLog.logDebugWithTag("LiteReaderView", StringUtils.newBuilder("positionToPage return:", go, "-").append(LiteReaderView.getAdapter(view).getItemCount()).toString());
            return;
        }

        // The flag is set before the scroll so it is already on while the scroll is in progress.
        if (LiteReaderView.getScrollHelper(view) != null) {
            LiteReaderView.getScrollHelper(view).positioning = true;
        }
        // The top offset is passed negated. An offset of 40, for example, scrolls with -40.
        LiteReaderView.getPageScroller(view).scrollToOffset(go, -LiteReaderView.getTopOffset(view));

        // Without a layout, finishing is deferred through postPositioning rather than done now.
        if (LiteReaderView.hasLayout(view)) {
            LiteReaderView.finishPositioning(view);
        } else {
            LiteReaderView.postPositioning(view);
        }
    }
}
