/*
 * Forwards a click on the neutral button to the dialog's neutralListener, passing the dialog and
 * the clicked view; the handler is read at click time.
 */
package app.novel.dialog;

import android.view.View;

public class NeutralClickListener implements View.OnClickListener {
    public final NovelAlertDialog dialog;

    public NeutralClickListener(NovelAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.neutralListener.onDialogShown(this.dialog, view);
    }
}
