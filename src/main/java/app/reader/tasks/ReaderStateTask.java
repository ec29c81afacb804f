/*
 * Runnable that passes the activity's ad slot to the shared exposure tracker, reading the slot
 * when run rather than at construction.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

import paging.AdExposureTracker;

public class ReaderStateTask implements Runnable {
    public final LiteReaderActivity activity;

    public ReaderStateTask(LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdExposureTracker.getInstance().track(activity.getAdSlot());
    }
}
