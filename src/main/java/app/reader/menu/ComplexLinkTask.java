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
        // The list view is shown before the link and the rebuilt items are set.
        this.reader.reader.sourceMenu.showListView();
        this.reader.reader.sourceMenu.setComplexLink(this.link);
        MenuViewController menuViewController = this.reader.reader;
        menuViewController.sourceMenu.setSourceList(MenuViewController.toAdapterItems(menuViewController, menuViewController.chapters));
    }
}
