package app.reader.menu;

public class ReaderSyncTask implements Runnable {
    public final MenuViewController reader;

    public ReaderSyncTask(MenuViewController menuViewController) {
        this.reader = menuViewController;
    }

    @Override
    public void run() {
        // Same error view as ReaderUpdateTask, run from a different call site.
        this.reader.sourceMenu.showErrorView();
    }
}
