/*
 * Forwards a click on the negative button to the dialog's negativeListener, passing the dialog and
 * the clicked view; the handler is read at click time.
 */
package app.novel.dialog;

import android.view.View;

public class NegativeClickListener implements View.OnClickListener {
    public final NovelAlertDialog dialog;

    public NegativeClickListener(NovelAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.negativeListener.onDialogShown(this.dialog, view);
    }
}
