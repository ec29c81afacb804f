package app.reader.menu;

/**
 * Shows the source menu's error view: the source list could not be loaded.
 */
public class SourceMenuErrorTask implements Runnable {
    public final DeferredUiUpdater reader;

    public SourceMenuErrorTask(DeferredUiUpdater reader) {
        this.reader = reader;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.reader.reader.sourceMenu.showErrorView();
    }
}
