/*
 * Sets the cell 3 container's minimum width to its text's current width; before layout getWidth
 * returns 0, giving a minimum of 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class FourthMinWidthRunnable implements Runnable {

    public final PayPreviewView view;

    public FourthMinWidthRunnable(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getCell3Container(view).setMinimumWidth(PayPreviewView.getCell3Text(view).getWidth());
    }
}
