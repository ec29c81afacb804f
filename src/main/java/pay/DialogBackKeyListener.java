package pay;

import android.view.KeyEvent;
import android.view.View;

/**
 * Closes the menu on key release of Back (4) or Menu (82).
 */
public class DialogBackKeyListener implements View.OnKeyListener {
    public final PayMenuPopup dialog;

    public DialogBackKeyListener(PayMenuPopup dialog, PayPopupController payPopupController) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-up is handled, so each press closes the menu once; the event is
        // consumed only then.
        if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU)) {
            this.dialog.controller.dismiss();
            return true;
        }
        return false;
    }
}
