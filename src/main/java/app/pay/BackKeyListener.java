/*
 * Closes the pay dialog when Back or Menu is released.
 */
package app.pay;

import android.view.KeyEvent;
import android.view.View;

import pay.preview.PayDialog;

public class BackKeyListener implements View.OnKeyListener {

    public final PayDialog dialog;

    public BackKeyListener(PayDialog payDialog) {
        this.dialog = payDialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_UP of Back or Menu is consumed. Key-down events and every other key return
        // false, so normal handling continues.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
                dialog.dismiss();
                return true;
            }
        }
        return false;
    }
}
