/*
 * Run as a Runnable, this sets the pay button label's minimum width to the pay button's width,
 * which reads 0 before layout.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class PayButtonWidthSync implements Runnable {
    public final PayPreviewView view;

    public PayButtonWidthSync(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getPayButtonLabel(this.view).setMinimumWidth(PayPreviewView.getPayButton(this.view).getWidth());
    }
}
