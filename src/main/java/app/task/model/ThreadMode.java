package app.task.model;

/**
 * Where a step of a task chain runs.
 */
public enum ThreadMode {
    /**
     * Runs inline when already on the main thread, otherwise it is posted there.
     */
    UI_THREAD,
    WORK_THREAD
}
