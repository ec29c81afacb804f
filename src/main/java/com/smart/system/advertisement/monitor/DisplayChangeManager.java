/*
 * Holds one process-wide list of screen-state listeners and passes each reported change to them in
 * the order they were added. Nothing is passed on until start has been called; changes reported
 * before that are dropped, not queued. The list is copy-on-write, so a listener added during a
 * notification does not disturb that loop and is only called from the next change on.
 */
package com.smart.system.advertisement.monitor;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes screen on/off changes, which the screen receiver reports, on to its listeners once
 * started.
 */
public final class DisplayChangeManager {
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;

    public interface DisplayStateListener {
        void onDisplayStateChanged(int state);
    }

    private static volatile DisplayChangeManager instance;
    private final List<DisplayStateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    private DisplayChangeManager() {}

    /**
     * The context is not used. The single instance is created lazily with double-checked locking
     * on the volatile field.
     */
    public static DisplayChangeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DisplayChangeManager.class) {
                if (instance == null) {
                    instance = new DisplayChangeManager();
                }
            }
        }
        return instance;
    }

    public void start() {
        started = true;
    }

    public void addListener(DisplayStateListener listener) {
        // A listener that is already in the list is not added again, so each listener is called
        // once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifyStateChanged(int state) {
        // Before start, the change is lost rather than kept for later.
        if (!started) {
            return;
        }
        for (DisplayStateListener l : listeners) {
            l.onDisplayStateChanged(state);
        }
    }
}
