/*
 * Lazily created process-wide singleton that runs jobs on the ExecutorService obtained from
 * AppUpgrade for the first context and appKey passed in. execute submits a job's worker runnable
 * and stores the resulting Future back on that worker. A shut-down executor raises
 * AppUpgradeException, and any throwable from the submit path is rethrown through sneakyThrow.
 */
package com.evbeto.appupgrade.sdk.net;

import android.content.Context;

import com.evbeto.appupgrade.sdk.AppUpgrade;
import com.evbeto.appupgrade.sdk.exception.AppUpgradeException;
import com.evbeto.appupgrade.sdk.utils.AppUtils;
import com.evbeto.appupgrade.sdk.utils.Log;

import java.util.concurrent.ExecutorService;

/**
 * This is a utility class for executing a job on a background thread.
 */
public class AsyncWorkService {
    private static AsyncWorkService instance;
    private ExecutorService executor;

    private AsyncWorkService(Context context, String appKey) {
        this.executor = AppUpgrade.with(context, appKey).getExecutors().getExecutorService();
    }

    /**
     * Synchronized so two first callers cannot build two instances. context and appKey matter only
     * on the first call; later calls return the existing instance whatever they pass.
     */
    public static synchronized AsyncWorkService getInstance(Context context, String appKey) {
        if (AppUtils.isNull(instance)) {
            instance = new AsyncWorkService(context, appKey);
        }
        return instance;
    }

    /**
     * @param job
     */
    public void execute(BaseJob job) throws AppUpgradeException {
        try {
            Log.d("AsyncWorkService","ThreadPool isShutdow = "+executor.isShutdown());
            if (executor.isShutdown()){
                throw new AppUpgradeException("ExecutorService is shutdown");
            }

            // The Future from submit replaces whatever job.worker.future held before.
            job.worker.future = executor.submit(job.worker.runnable);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased, so the original throwable
        // propagates as is. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), since this method never returns normally.
        throw (T) thrown;
    }
}
