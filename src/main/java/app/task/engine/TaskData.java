package app.task.engine;

/**
 * The values that the steps of one chain hand on to each other; every step sees the same object.
 */
public class TaskData {
    /**
     * Every step of a chain sees this same object, so one step's writes are visible to the next.
     */
    public Object[] args;
}
