/*
 * Resolves one Intent from a candidate list on a worker thread and hands it back through a shared
 * one-element array, signalling completion on a latch the caller waits on.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public final class IntentResolveTask implements Runnable {
    /**
     * Caller-owned array of length at least one; only index 0 is written.
     */
    public final Intent[] results;
    public final ArrayList candidates;
    public final Context context;
    public final CountDownLatch latch;

    public IntentResolveTask(Intent[] results, ArrayList candidates, Context context, CountDownLatch latch) {
        this.results = results;
        this.candidates = candidates;
        this.context = context;
        this.latch = latch;
    }

    // Stores the resolved intent in the shared slot and releases the waiting thread.
    @Override
    public void run() {
        results[0] = IntentResolver.resolveIntent(this.candidates, this.context);
        // Counting down after the write lets a thread returning from await see results[0] set.
        latch.countDown();
    }
}
