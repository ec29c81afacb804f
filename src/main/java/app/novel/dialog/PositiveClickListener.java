/*
 * Forwards a click on the positive button to the dialog's positiveListener, passing the dialog and
 * the clicked view; the handler is read at click time.
 */
package app.novel.dialog;

import android.view.View;

public class PositiveClickListener implements View.OnClickListener {
    public final NovelAlertDialog dialog;

    public PositiveClickListener(NovelAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.positiveListener.onDialogShown(this.dialog, view);
    }
}
