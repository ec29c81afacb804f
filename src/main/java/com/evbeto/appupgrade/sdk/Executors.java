package com.evbeto.appupgrade.sdk;

import java.util.concurrent.ExecutorService;

/**
 * The worker threads of the upgrade jobs: one thread, so check, download and install run in turn.
 */
public class Executors {
    /**
     * A task waits until the one before it is done, so one job that blocks holds up every other.
     */
    private final ExecutorService executorService = java.util.concurrent.Executors.newSingleThreadExecutor();

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
