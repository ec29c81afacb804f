/*
 * Runnable that sets discountInfoView's minimum width to inflatedView's width as read at run time;
 * before layout that width reads 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class PrimaryWidthSync implements Runnable {

    public final PayPreviewView owner;

    public PrimaryWidthSync(PayPreviewView payView) {
        owner = payView;
    }

    @Override
    public void run() {
        owner.discountInfoView.setMinimumWidth(owner.inflatedView.getWidth());
    }
}
