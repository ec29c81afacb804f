/*
 * Sets the cell 0 container's minimum width to its text's current width; before layout getWidth
 * returns 0, giving a minimum of 0.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class FirstMinWidthRunnable implements Runnable {

    public final PayPreviewView view;

    public FirstMinWidthRunnable(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PayPreviewView.getCell0Container(view).setMinimumWidth(PayPreviewView.getCell0Text(view).getWidth());
    }
}
