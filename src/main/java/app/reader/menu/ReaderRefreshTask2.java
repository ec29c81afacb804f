package app.reader.menu;

/**
 * Refreshes the source menu when it runs.
 */
public class ReaderRefreshTask2 implements Runnable {
    public final DeferredUiUpdater reader;

    public ReaderRefreshTask2(DeferredUiUpdater reader) {
        this.reader = reader;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.reader.reader.sourceMenu.refresh();
    }
}
