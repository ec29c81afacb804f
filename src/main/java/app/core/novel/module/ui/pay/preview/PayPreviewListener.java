package app.core.novel.module.ui.pay.preview;

/**
 * The outcome of a payment started from the pay preview, told to the screen that opened it.
 */
public interface PayPreviewListener {
    void onPaySuccess();

    void onPayCancel();

    void onPayFinish();

    void onPayFailed(int token);

    void onPayError(int token);

    void onPayClose(int token);
}
