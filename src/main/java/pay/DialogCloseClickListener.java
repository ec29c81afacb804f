/*
 * Click handler that closes the pay menu through the controller reached from the dialog it holds.
 */
package pay;

import android.view.View;

public class DialogCloseClickListener implements View.OnClickListener {
    public final PayMenuPopup dialog;

    public DialogCloseClickListener(PayMenuPopup dialog, PayPopupController payPopupController) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.controller.dismiss();
    }
}
