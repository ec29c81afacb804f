/*
 * Tracks the app's activities through application lifecycle callbacks and relays each callback to
 * registered listeners. A lazily created single instance registers itself with the application
 * when it is first requested, so nothing is tracked before getInstance is called. Created
 * activities are kept as weak references in creation order, giving the top activity. A count of
 * started minus stopped activities drives the foreground flag and the first-started and
 * all-stopped events.
 */
package app.ui.hooks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import appbase.AppContext;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static ActivityTracker instance;
    /**
     * Entries are appended on creation and removed only when the same activity is destroyed; a
     * reference cleared by the garbage collector stays in the list.
     */
    public LinkedList<WeakReference<Activity>> activityStack = new LinkedList<>();
    public boolean foreground = false;
    /**
     * A copy-on-write list lets listeners be added or removed while a callback is iterating over
     * it.
     */
    public CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Incremented on each start and decremented on each stop, so it returns to 0 only when every
     * started activity has stopped.
     */
    public int startedCount;

    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                    // Registration happens inside the lock and only for the instance just created,
                    // so callbacks are registered once.
                    AppContext.getApplication().registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    public Activity getTopActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // The newest entry is used as is; if its referent has been collected, null is returned
        // even when older activities are still alive.
        WeakReference<Activity> last = activityStack.getLast();
        if (last != null) {
            return last.get();
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(new WeakReference<>(activity));
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!activityStack.isEmpty()) {
            int index = -1;
            // The search runs from the newest entry backward and removes at most one match, the
            // most recent one.
            int i = activityStack.size() - 1;
            while (i >= 0) {
                Activity thisActivity = activityStack.get(i).get();
                if (thisActivity != null && thisActivity == activity) {
                    index = i;
                    break;
                }
                i--;
            }
            if (index != -1) {
                activityStack.remove(index);
            }
        }
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityStarted(activity);
            }
        }
        // Listeners hear onActivityStarted before the count changes; moving from 0 to 1 marks
        // foreground and then fires onFirstActivityStarted.
        this.startedCount++;
        if (this.startedCount == 1) {
            this.foreground = true;
            if (this.listeners != null && this.listeners.size() > 0) {
                for (ActivityLifecycleListener listener : this.listeners) {
                    listener.onFirstActivityStarted(activity);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityStopped(activity);
            }
        }
        // Going from 1 to 0 clears foreground and fires onAllActivitiesStopped with the activity
        // that stopped last.
        this.startedCount--;
        if (this.startedCount == 0) {
            this.foreground = false;
            if (this.listeners != null && this.listeners.size() > 0) {
                for (ActivityLifecycleListener listener : this.listeners) {
                    listener.onAllActivitiesStopped(activity);
                }
            }
        }
    }
}
