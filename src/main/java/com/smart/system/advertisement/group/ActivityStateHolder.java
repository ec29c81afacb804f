/*
 * Process-wide singleton holding one activity lifecycle state that starts at UNKNOWN; callers
 * write it with setState and read it with getState, with no synchronization.
 */
package com.smart.system.advertisement.group;

public class ActivityStateHolder {
    private static final ActivityStateHolder INSTANCE = new ActivityStateHolder();

    public enum ActivityState {
        UNKNOWN,
        RESUME,
        PAUSE,
        DESTROY;
    }

    private ActivityState state;

    private ActivityStateHolder() {
        state = ActivityState.UNKNOWN;
    }

    public static ActivityStateHolder getInstance() {
        return INSTANCE;
    }

    public ActivityState getState() {
        return state;
    }

    /**
     * Stores the value as given, null included, replacing the previous state.
     */
    public void setState(ActivityState state) {
        this.state = state;
    }
}
