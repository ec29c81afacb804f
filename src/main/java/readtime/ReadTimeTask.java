package readtime;

import notify.ReadTimeState;

/**
 * Counts the reading time of the reader session from its creation until destroy.
 */
public class ReadTimeTask implements ReadTimeHandle {
    public final long startTime = System.currentTimeMillis();
    public ReadTimeHandle handle;

    public ReadTimeTask() {
        // Only a task made while none runs becomes current; a later one keeps handle null.
        if (ReadTimeState.running.compareAndSet(false, true)) {
            ReadTimeState.current = this;
            handle = this;
        }
    }

    @Override
    public void destroy() {
        // A task that never became current cannot end another task's count.
        if (ReadTimeState.current == this) {
            ReadTimeState.current = null;
            ReadTimeState.running.set(false);
        }
    }
}
