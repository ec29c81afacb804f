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
        // The source list cannot be loaded: the source menu shows its error view.
        this.reader.sourceMenu.showErrorView();
    }
}
