package presenter;

/** An action that a web container runs for its page (NovelContainerPresenter.runAction). */
public interface PresenterRunnable {
    void execute();
}
