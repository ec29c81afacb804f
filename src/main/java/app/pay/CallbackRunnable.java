/*
 * Reports failure to the pay view's callback when one is set; with none, it does nothing.
 */
package app.pay;

import pay.preview.PayPreviewView;

public class CallbackRunnable implements Runnable {

    public final PayPreviewView view;

    public CallbackRunnable(PayPreviewView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (PayPreviewView.getCallback(view) != null) {
            PayPreviewView.getCallback(view).onFailure();
        }
    }
}
