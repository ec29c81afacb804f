package app.novel.floatguide;

/**
 * Told which button of the 31-day reading privilege dialog was pressed.
 */
public interface Privilege31DayListener {
    /**
     * Called for the buy button; onClose is called for the close button.
     */
    void onBuy();

    void onClose();
}
