/*
 * A Task whose run does nothing; the store argument is ignored.
 */
package app.novel.store;

public class EmptyTask implements Task {
    public EmptyTask(BookDataStore helper) {
    }

    @Override
    public void run() {
    }
}
