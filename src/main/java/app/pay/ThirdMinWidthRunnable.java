/*
 * Sets the cell 2 container's minimum width to its text's current width; before layout getWidth
 * returns 0, giving a minimum of 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class ThirdMinWidthRunnable implements Runnable {

    public final PayPreviewView view;

    public ThirdMinWidthRunnable(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getCell2Container(view).setMinimumWidth(PayPreviewView.getCell2Text(view).getWidth());
    }
}
