package canvasad;

/**
 * Hears the state changes that the reader reports for a page ad: 0 idle, 1 loading, 2 shown,
 * 3 closed.
 */
public interface CanvasAdState {
    /**
     * One method per reported state, numbered 0 to 3 in the order declared here.
     */
    void onIdle();

    void onLoading();

    void onShown();

    void onClosed();
}
