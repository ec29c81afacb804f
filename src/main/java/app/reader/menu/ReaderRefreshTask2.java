package app.reader.menu;

/**
 * Refreshes the source menu when it runs.
 */
public class ReaderRefreshTask2 implements Runnable {
    public final AdConfig reader;

    public ReaderRefreshTask2(AdConfig reader) {
        this.reader = reader;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.reader.context.sourceMenu.refresh();
    }
}
