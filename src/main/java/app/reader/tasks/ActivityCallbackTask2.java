package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;
import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity$f;

/**
 * Runnable that hands the captured value to the activity's listener, if one is set
 */
public class ActivityCallbackTask2 implements Runnable {
    public final LiteReaderActivity$f activityRef;

    public ActivityCallbackTask2(LiteReaderActivity$f ref) {
        activityRef = ref;
    }

    /**
     * The listener is read twice; if it becomes null between the check and the call, this throws.
     */
    @Override
    public void run() {
        if (LiteReaderActivity.w(activityRef.this$0) != null) {
            LiteReaderActivity.w(activityRef.this$0).c(activityRef.val$a);
        }
    }
}
