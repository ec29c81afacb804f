package novel.common.core.ui.reader.widget.preview;

/**
 * What the pay preview views ask of their owner when the reader taps to buy.
 */
public interface PayPreviewActions {
    /** Pays for the chapters now selected. */
    void onPay();

    /** Pays with the reader's beans. */
    void onBeanPay();

    /** Buys the option at this index of the multi-chapter list. */
    void onMultiBuy(int index);

    /** Submits a bean payment for the option at this index. */
    void onBeanSubmit(int index);

    /** Reports that paying for this count failed. */
    void onPayFailed(int index);
}
