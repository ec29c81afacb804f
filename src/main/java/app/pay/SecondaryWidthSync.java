/*
 * Runnable that sets buyMutiCloseIcon's minimum width to discountSaveAll's width as read at run
 * time; before layout that width reads 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class SecondaryWidthSync implements Runnable {

    public final PayPreviewView owner;

    public SecondaryWidthSync(PayPreviewView payView) {
        owner = payView;
    }

    @Override
    public void run() {
        owner.buyMutiCloseIcon.setMinimumWidth(owner.discountSaveAll.getWidth());
    }
}
