package com.evbeto.appupgrade.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evbeto.appupgrade.sdk.logic.AppUpgradeImpl;

import java.util.concurrent.Future;

/**
 * One step of the upgrade (check, download, patch, install), run by AsyncWorkService on its
 * worker thread. Results go back as messages to handleMessage on the main thread; a message that
 * arrives after cancel is not handled, and releaseResource frees what it carries.
 */
public abstract class BaseJob {
    protected final Context context;
    /**
     * These are the same objects as context and appKey, under the names that other jobs use.
     */
    protected final Context mContext;
    protected final String appKey;
    protected final String mAppKey;
    /** The upgrade state of the process, under the names that the jobs use. */
    protected final AppUpgradeImpl stateManager;
    protected final AppUpgradeImpl stateHolder;
    protected final AppUpgradeImpl UpgradeState;

    /**
     * cancel cancels future once it is set; until then only the canceled flag stops the job.
     */
    final Worker worker = new Worker();
    private final Handler handler;
    /**
     * These flags are volatile: they are written on the worker or main thread and read on the
     * other.
     */
    private volatile boolean canceled;
    private volatile boolean running;
    private volatile boolean done;

    /** The runnable that the executor runs, and its Future once submitted. */
    final class Worker {
        Future<?> future;
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // running and done are reset in finally, so even a run that throws ends with done
                // true.
                running = true;
                try {
                    // A job cancelled before its turn never calls run.
                    if (!canceled) {
                        BaseJob.this.run();
                    }
                } finally {
                    running = false;
                    done = true;
                }
            }
        };
    }

    protected BaseJob(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.mContext = this.context;
        this.appKey = appKey;
        this.mAppKey = appKey;
        this.stateManager = AppUpgradeImpl.getInstance(this.context, appKey);
        this.stateHolder = stateManager;
        this.UpgradeState = stateManager;
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // sends.
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The flag is checked at delivery, so a message sent before cancel but delivered
                // after it is released, not handled.
                if (canceled) {
                    releaseResource(msg);
                } else {
                    BaseJob.this.handleMessage(msg);
                }
            }
        };
    }

    public abstract void run();

    abstract void handleMessage(Message msg);

    /** Frees what a message that was not handled carries; nothing by default. */
    protected void releaseResource(Message msg) {
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    protected Message obtainMessage(int what) {
        return handler.obtainMessage(what);
    }

    protected Message createMessage(int what) {
        return obtainMessage(what);
    }

    protected void sendMessage(int what) {
        // This sends an empty message; handleMessage sees only what.
        handler.sendEmptyMessage(what);
    }

    protected void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /** A status of the running job, handled like any other message. */
    protected void sendStatus(int status) {
        sendMessage(status);
    }

    /** Hands the message to handleMessage on the main thread. */
    protected void dispatchMessage(Message msg) {
        handler.sendMessage(msg);
    }

    /** Returns false when the job had already finished or been cancelled. */
    public boolean cancel() {
        // This is read before canceled is set, since afterwards isDone is always true.
        boolean wasActive = !isDone();
        canceled = true;
        Future<?> future = worker.future;
        if (future != null) {
            // The argument false leaves a running job uninterrupted; it must poll isCanceled to
            // stop early.
            future.cancel(false);
        }
        return wasActive;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isDone() {
        // A cancelled job counts as done even while its run is still going.
        return done || canceled;
    }
}
