/*
 * Run as a Runnable, this sets the input label's minimum width to the input field's width, which
 * reads 0 before layout.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class PayInputWidthSync implements Runnable {
    public final PayPreviewView view;

    public PayInputWidthSync(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getInputLabel(this.view).setMinimumWidth(PayPreviewView.getInputField(this.view).getWidth());
    }
}
