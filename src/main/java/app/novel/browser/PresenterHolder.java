/*
 * Holds a single presenter reference in a field that cannot be reassigned.
 */
package app.novel.browser;

public class PresenterHolder {
    public final NovelContainerPresenter presenter;

    public PresenterHolder(final NovelContainerPresenter presenter) {
        this.presenter = presenter;
    }
}
