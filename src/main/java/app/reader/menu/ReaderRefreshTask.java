package app.reader.menu;

public class ReaderRefreshTask implements Runnable {
    public final MenuViewController reader;

    public ReaderRefreshTask(MenuViewController menuViewController) {
        this.reader = menuViewController;
    }

    @Override
    public void run() {
        // The list view is shown and filled from the current chapters.
        this.reader.sourceMenu.showListView();
        this.reader.sourceMenu.setSourceList(MenuViewController.toAdapterItems(this.reader, this.reader.chapters));
    }
}
