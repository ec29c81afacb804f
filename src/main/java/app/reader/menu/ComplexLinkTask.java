package app.reader.menu;

/**
 * Reloads the source menu with a new complex link and the controller's current chapters.
 */
public class ComplexLinkTask implements Runnable {
    public final DeferredUiUpdater reader;
    public final String link;

    public ComplexLinkTask(DeferredUiUpdater reader, String link) {
        this.reader = reader;
        this.link = link;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Reset runs before the link is set so the rebuilt items are not mixed with the previous
        // state.
        this.reader.reader.sourceMenu.reset();
        this.reader.reader.sourceMenu.setComplexLink(this.link);
        MenuViewController menuViewController = this.reader.reader;
        menuViewController.sourceMenu.setItems(MenuViewController.toAdapterItems(menuViewController, menuViewController.chapters));
    }
}
