package app.task.model;

/**
 * The life of one step of a task chain.
 */
public enum TaskState {
    PENDING,
    RUNNING,
    FINISHED,
    /**
     * cancel() sets CANCELLED whatever state the step was in.
     */
    CANCELLED
}
