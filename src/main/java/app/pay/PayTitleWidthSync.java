/*
 * Run as a Runnable, this sets the title label's minimum width to the title view's width, which
 * reads 0 before layout.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class PayTitleWidthSync implements Runnable {
    public final PayPreviewView view;

    public PayTitleWidthSync(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getTitleLabel(this.view).setMinimumWidth(PayPreviewView.getTitleView(this.view).getWidth());
    }
}
