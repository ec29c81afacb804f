/*
 * A Task that ignores its BookDataStore argument and whose run does nothing.
 */
package app.novel.store;

public class NoopDbTask implements Task {
    public NoopDbTask(BookDataStore handler) {
    }

    @Override
    public void run() {
    }
}
