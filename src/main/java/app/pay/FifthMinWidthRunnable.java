/*
 * Sets the cell 4 container's minimum width to its text's current width; before layout getWidth
 * returns 0, giving a minimum of 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class FifthMinWidthRunnable implements Runnable {

    public final PayPreviewView view;

    public FifthMinWidthRunnable(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getCell4Container(view).setMinimumWidth(PayPreviewView.getCell4Text(view).getWidth());
    }
}
