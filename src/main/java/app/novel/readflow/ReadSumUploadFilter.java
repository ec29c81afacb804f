/*
 * Second step of the upload chain. It reads the sum left by ReadSumCalculator and asks
 * ReadFlowManager to request flow for it when the sum passes the checks. The task result is
 * returned unchanged on every path.
 */
package app.novel.readflow;

import app.novel.tasks.Logger;

import app.task.core.ResultTransformer;
import app.task.core.TaskResult;

import text.StringUtils;

public class ReadSumUploadFilter extends ResultTransformer {
    public final boolean thresholdEnabled;
    public final int minReadSum;

    /**
     * The helper argument is accepted but not kept.
     */
    public ReadSumUploadFilter(ReadFlowDbHelper readFlowDbHelper, boolean thresholdEnabled, int minReadSum) {
        this.thresholdEnabled = thresholdEnabled;
        this.minReadSum = minReadSum;
    }

    @Override // app.task.core.ResultTransformer
    public TaskResult transform(TaskResult taskResult) {
        long readSum;
        Object[] args = taskResult.getArgs();
        try {
            // A missing or non-Long argument is logged and treated as 0, which never leads to a
            // request.
            readSum = (Long) args[0];
        } catch (Exception e) {
            Logger.info("ReadFlowDBHelper", StringUtils.newBuilder("get task params error").append(e.getMessage()).toString());
            readSum = 0;
        }
        Logger.debug("ReadFlowDBHelper", "after check dbtotal readSum：" + readSum);
        // With the threshold on, the sum must reach minReadSum and be positive: with minReadSum
        // 30, a sum of 25 stops and 30 goes on. With it off, any positive sum goes on.
        if (this.thresholdEnabled) {
            if (readSum < this.minReadSum) {
                return taskResult;
            }
            Logger.debug("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
            if (readSum <= 0) {
                return taskResult;
            }
        } else {
            Logger.debug("ReadFlowDBHelper", "enter uploadNewReadDurationupload readSum：" + readSum);
            if (readSum <= 0) {
                return taskResult;
            }
        }
        ReadFlowManager.getInstance().requestFlow(readSum);
        return taskResult;
    }
}
