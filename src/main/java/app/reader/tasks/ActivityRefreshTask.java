/*
 * Runnable that calls refreshPage on the activity it was built with, so a page refresh can be
 * queued as a task.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

/**
 * Task to refresh the activity UI.
 */
public class ActivityRefreshTask implements Runnable {
    public final LiteReaderActivity activity;

    public ActivityRefreshTask(LiteReaderActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.refreshPage();
    }
}
