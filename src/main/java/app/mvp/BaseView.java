package app.mvp;

/**
 * The view side that a presenter is bound to.
 */
public interface BaseView {
}
