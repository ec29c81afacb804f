/*
 * Runnable that, only when the controller's popup exists, broadcasts a dismiss notice for the
 * anchor view and then closes the popup.
 */
package pay;

import app.novel.act.BroadcastSender;

public class DialogDismissTask implements Runnable {
    public final PayPopupController dialog;

    public DialogDismissTask(PayPopupController dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.popup != null) {
            BroadcastSender.notifyDismiss(this.dialog.anchorView);
            this.dialog.popup.dismiss();
        }
    }
}
