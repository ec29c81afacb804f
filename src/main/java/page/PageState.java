package page;

/**
 * What a TimedTask reports to while it runs: the monitor told when the task starts and
 * finishes, and the target that the monitor is told about.
 */
public class PageState {
    /**
     * Both are fixed at construction; the monitor gets this target in both onStart and onFinish.
     */
    public final Monitor monitor;
    public final Object target;

    public PageState(Monitor monitor, Object target) {
        this.monitor = monitor;
        this.target = target;
    }

    /** Told when a task starts and when it has finished. */
    public interface Monitor {
        void onStart(Object target);

        void onFinish(Object target);
    }
}
