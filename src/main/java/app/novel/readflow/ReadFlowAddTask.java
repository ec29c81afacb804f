/*
 * Runnable that adds one slice of read time to a ReadFlowManager. It optionally sets the manager's
 * start time, then, only while the flow is active, started and not full, adds the duration capped
 * at minFlowSeconds to both the pending time and the running total. After that it may complete the
 * read task and always reschedules the activity countdown from the new total.
 */
package app.novel.readflow;

import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicLong;

import app.novel.act.ActTaskManager;
import app.novel.tasks.Logger;

public class ReadFlowAddTask implements Runnable {
    public final long bookId;
    public final ReadFlowManager flow;
    public final long duration;

    public ReadFlowAddTask(ReadFlowManager readFlowManager, long bookId, long duration) {
        this.flow = readFlowManager;
        this.bookId = bookId;
        this.duration = duration;
    }

    @Override // java.lang.Runnable
    public void run() {
        long startValue = this.bookId;
        // A zero bookId leaves the start time untouched; any other value is passed to
        // setStartTime.
        if (startValue != 0) {
            ReadFlowManager.setStartTime(this.flow, startValue);
        }
        if (ReadFlowManager.isFlowActive(this.flow) && ReadFlowManager.isFlowStarted(this.flow)) {
            // Once the flow is full, no more time is added and no task or countdown step runs.
            if (ReadFlowManager.isFullFlow(this.flow)) {
                return;
            }
            ReadFlowManager manager = this.flow;
            long pending = ReadFlowManager.getPendingFlowTime(manager);
            long added = this.duration;
            long cap = ReadFlowManager.minFlowSeconds;
            // The added amount is capped at minFlowSeconds. With a cap of 30, a duration of 45
            // adds 30 and a duration of 10 adds 10.
            ReadFlowManager.setPendingFlowTime(manager, pending + (added >= cap ? cap : added));
            Logger.info("ReadFlowManager", "addFlow内存中的时长：" + ReadFlowManager.getPendingFlowTime(this.flow));
            AtomicLong flowTotal = ReadFlowManager.getFlowTotal(this.flow);
            long totalAdded = this.duration;
            long totalCap = ReadFlowManager.minFlowSeconds;
            // The running total receives the same capped amount as the pending time, so both grow
            // by equal steps.
            flowTotal.addAndGet(totalAdded >= totalCap ? totalCap : totalAdded);
            StringBuilder builder = new StringBuilder().append("addReadFlow新增时长：");
            long logged = this.duration;
            long logCap = ReadFlowManager.minFlowSeconds;
            Logger.info("ReadFlowManager", builder.append(logged >= logCap ? logCap : logged).toString());
            ReadFlowManager.notifyFlowEnd(this.flow);
            // The read task is completed only when a user key is set, the total is above 60 and
            // the task is not yet marked done. A total of exactly 60 does not qualify.
            if (!TextUtils.isEmpty(ReadFlowManager.getUserKey(this.flow)) && this.flow.flowTotal.longValue() > 60
                    && !ReadFlowManager.isReadTaskDone(this.flow)) {
                this.flow.completeReadTask();
            }
            // The countdown is rescheduled with the total on every accepted addition, whether or
            // not the task was just completed.
            ActTaskManager.getTaskManager().scheduleCountdown(this.flow.flowTotal.longValue());
        }
    }
}
