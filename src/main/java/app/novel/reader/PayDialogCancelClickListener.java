/*
 * Handles a dialog click by finishing the host activity unless source is exactly "reader". A null
 * source is not equal, so it finishes.
 */
package app.novel.reader;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

public final class PayDialogCancelClickListener implements DialogInterface.OnClickListener {
    public final String source;
    public final Activity activity;

    public PayDialogCancelClickListener(String source, Activity activity) {
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!TextUtils.equals(source, "reader"))
            activity.finish();
    }
}
