/*
 * Bundles an activity, a ReaderDataHolder callback and an ActivityHolder into final public fields
 * of a Runnable whose run method does nothing with them.
 */
package app.novel.reader;

import android.app.Activity;

import app.reader.data.ReaderDataHolder;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final ReaderDataHolder callback;
    public final ActivityHolder holder;

    public ActivityRunnable(Activity activity, ReaderDataHolder callback, ActivityHolder holder) {
        this.activity = activity;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
