package novel.sdk.core.ui.reader.pay.preview;

/**
 * What the pay preview view asks of its owner when the reader taps to buy.
 */
public interface PayPreviewListener {
    /** The bean balance covers the purchase that is about to be made. */
    void onBuyLoading();

    /** Opens the recharge for the multi-chapter option at this index. */
    void onMultiPurchase(int index);

    /** Buys this many chapters. */
    void onBuyChapters(int index);

    /** Asks for the price of this many chapters. */
    void onPayChapter(int index);

    /** Asks for the reader's bean balance. */
    void onBalanceBuy();
}
