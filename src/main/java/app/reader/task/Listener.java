/*
 * Receives a task's event code and arguments from CacheTask.notifyListener.
 */
package app.reader.task;

public interface Listener {
    void onEvent(int ev, Object... args);
}
