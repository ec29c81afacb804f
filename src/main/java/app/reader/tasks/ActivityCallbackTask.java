/*
 * Runnable that passes a page callback's captured value val$a to the page observer of the
 * callback's outer activity, found through this$0.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$PageCallback;

public class ActivityCallbackTask implements Runnable {
    public final LiteReaderActivity$PageCallback source;

    public ActivityCallbackTask(LiteReaderActivity$PageCallback hld) {
        source = hld;
    }

    @Override
    public void run() {
        // The observer is looked up at run time, and nothing is notified when none is registered.
        if (LiteReaderActivity.getPageObserver(source.this$0) != null) {
            LiteReaderActivity.getPageObserver(source.this$0).notifyPage(source.val$a);
        }
    }
}
