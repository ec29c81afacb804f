/*
 * Dialog button handler that dismisses the dialog whichever button was pressed.
 */
package app.reader.menu;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
