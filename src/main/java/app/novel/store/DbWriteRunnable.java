/*
 * Runs a transaction step on the store's writable database, then runs the follow-up task only if a
 * task was given and the step's succeeded flag is set after the run.
 */
package app.novel.store;

public class DbWriteRunnable implements Runnable {
    private final Task callback;
    private final BookDataStore helper;
    private final SqliteTransaction operation;

    public DbWriteRunnable(BookDataStore helper, SqliteTransaction operation, Task callback) {
        this.helper = helper;
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.operation.run(BookDataStore.getDbHelper(this.helper).getWritableDatabase());
        if (this.operation.succeeded && this.callback != null) {
            this.callback.run();
        }
    }
}
