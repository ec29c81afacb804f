/*
 * Click handler that dismisses the given pay popup controller each time the attached view is
 * clicked.
 */
package pay;

import android.view.View;

public class DialogDismissClickListener implements View.OnClickListener {
    public final PayPopupController dialog;

    public DialogDismissClickListener(PayPopupController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
