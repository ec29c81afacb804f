/*
 * Runnable that sets cell0SelfContainer's minimum width to couponDetailArrow's width as read at
 * run time; before layout that width reads 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class ContentWidthSync implements Runnable {

    public final PayPreviewView owner;

    public ContentWidthSync(PayPreviewView payView) {
        owner = payView;
    }

    @Override
    public void run() {
        owner.cell0SelfContainer.setMinimumWidth(owner.couponDetailArrow.getWidth());
    }
}
