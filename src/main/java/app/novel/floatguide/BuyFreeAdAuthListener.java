package app.novel.floatguide;

import app.purchase.PayResponse;

/**
 * Told which button of the free-ad purchase dialog was pressed; a purchase comes with the offer
 * the dialog showed.
 */
public interface BuyFreeAdAuthListener {
    /**
     * Called for the buy button with the offer shown; onClose is called for the close button.
     */
    void onBuy(PayResponse payInfo);

    void onClose();
}
