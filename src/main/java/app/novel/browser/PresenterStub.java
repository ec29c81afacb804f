/*
 * Keeps no state; the constructor accepts a presenter and stores nothing.
 */
package app.novel.browser;

public class PresenterStub {

    public PresenterStub(BaseContainerPresenter owner) {
    }
}
