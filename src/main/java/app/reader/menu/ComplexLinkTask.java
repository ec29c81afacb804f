package app.reader.menu;

/**
 * Reloads the source menu with a new complex link and the controller's current chapters.
 */
public class ComplexLinkTask implements Runnable {
    public final AdConfig reader;
    public final String link;

    public ComplexLinkTask(AdConfig reader, String link) {
        this.reader = reader;
        this.link = link;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Reset runs before the link is set so the rebuilt items are not mixed with the previous
        // state.
        this.reader.context.sourceMenu.reset();
        this.reader.context.sourceMenu.setComplexLink(this.link);
        MenuViewController menuViewController = this.reader.context;
        menuViewController.sourceMenu.setItems(MenuViewController.toAdapterItems(menuViewController, menuViewController.chapters));
    }
}
