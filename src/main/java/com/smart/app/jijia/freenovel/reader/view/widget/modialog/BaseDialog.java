package com.smart.app.jijia.freenovel.reader.view.widget.modialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the reader's dialogs: a plain dialog with the given theme.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
