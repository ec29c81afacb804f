/*
 * Sets the cell 1 container's minimum width to its text's current width; before layout getWidth
 * returns 0, giving a minimum of 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class SecondMinWidthRunnable implements Runnable {

    public final PayPreviewView view;

    public SecondMinWidthRunnable(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getCell1Container(view).setMinimumWidth(PayPreviewView.getCell1Text(view).getWidth());
    }
}
