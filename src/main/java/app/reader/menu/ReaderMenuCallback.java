package app.reader.menu;

/**
 * Told by a bubble tip (BubbleTip.setListener) when it is shown, hidden by a tap, and dismissed
 * (onRefresh).
 */
public interface ReaderMenuCallback {
    void onShow();

    void onHide();

    void onRefresh();
}
