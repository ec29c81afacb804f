/*
 * Keeps a process-wide list of weakly held activities so callers can ask whether an activity of a
 * given class is still alive. getInstance lazily builds the single instance, and its constructor
 * creates the shared list, so every other call must go through getInstance first. The weak
 * references let finished activities be collected, and searches skip entries whose activity is
 * gone.
 */
package app.activity;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityTracker {
    /**
     * Volatile so that the double-checked locking in getInstance gives other threads a fully built
     * instance.
     */
    private static volatile ActivityTracker instance;
    /**
     * Static, but only the private constructor creates it, so it stays null until getInstance has
     * run once.
     */
    private static List<WeakReference<Activity>> activities;

    private ActivityTracker() {
        activities = new ArrayList<>();
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                }
            }
        }
        return instance;
    }

    public void trackActivity(Activity activity) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        activities.add(reference);
    }

    public Boolean isActivityOpen(Class<?> cls) {
        boolean flag = false;
        for (WeakReference<Activity> reference : activities) {
            if (reference == null || reference.get() == null) {
                continue;
            }
            // The match is on the exact class, so an instance of a subclass of cls does not count.
            if (reference.get().getClass() == cls) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    public void untrackActivity(Activity activity) {
        for (WeakReference<Activity> reference : activities) {
            if (reference.get() == null) {
                continue;
            }
            if (reference.get() == activity) {
                // The break straight after remove is needed: going on with the for-each after
                // removing would make its iterator throw ConcurrentModificationException.
                activities.remove(reference);
                break;
            }
        }
    }

}
