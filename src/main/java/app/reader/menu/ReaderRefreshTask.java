package app.reader.menu;

public class ReaderRefreshTask implements Runnable {
    public final MenuViewController reader;

    public ReaderRefreshTask(MenuViewController menuViewController) {
        this.reader = menuViewController;
    }

    @Override
    public void run() {
        // Clears the items first so the list is rebuilt from the current chapters only.
        this.reader.sourceMenu.clearItems();
        this.reader.sourceMenu.setItems(MenuViewController.toAdapterItems(this.reader, this.reader.chapters));
    }
}
