/*
 * Runnable that sets cell1SelfLeftText's minimum width to cell0TagContainer2's width as read at
 * run time; before layout that width reads 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class TitleWidthSync implements Runnable {

    public final PayPreviewView owner;

    public TitleWidthSync(PayPreviewView payView) {
        owner = payView;
    }

    @Override
    public void run() {
        owner.cell1SelfLeftText.setMinimumWidth(owner.cell0TagContainer2.getWidth());
    }
}
