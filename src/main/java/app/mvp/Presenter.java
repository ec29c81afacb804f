package app.mvp;

/**
 * A presenter that drives one view.
 */
public interface Presenter {
    void bind(BaseView view);
}
