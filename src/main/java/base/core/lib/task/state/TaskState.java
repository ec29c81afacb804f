package base.core.lib.task.state;

/**
 * Where a timed task stands: queued, running, or done.
 */
public enum TaskState {
    /**
     * Listed in the order a task passes through them.
     */
    WAITING,
    RUNNING,
    COMPLETE
}
