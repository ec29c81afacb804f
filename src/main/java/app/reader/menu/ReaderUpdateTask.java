package app.reader.menu;

/**
 * 阅读器更新任务
 */
public class ReaderUpdateTask implements Runnable {
    public final MenuViewController reader;

    public ReaderUpdateTask(MenuViewController menuViewController) {
        this.reader = menuViewController;
    }

    @Override
    public void run() {
        // Refreshes the source menu in place.
        this.reader.sourceMenu.refresh();
    }
}
