/*
 * Static accessors on BuilderEx hand out two members of BoxAlertDialog.Builder: the dismiss
 * listener kept in its holder, and the dialog it holds.
 */
package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.searchbox.novel.common.ui.bdview.customs.dialog.BoxAlertDialog;

/**
 * The alert dialog whose builder gives its listeners the dialog and its dismiss listener.
 */
public class BoxAlertDialogEx extends BoxAlertDialog {

    public BoxAlertDialogEx(Context context) {
        super(context);
    }

    public static class BuilderEx extends BoxAlertDialog.Builder {
        public BuilderEx(Context context) {
            super(context);
        }

        public static DialogInterface.OnDismissListener getDismissListener(BuilderEx builder) {
            // Reads the listener through the builder's holder, so a null holder throws here.
            return builder.holder.dismissListener;
        }

        public static BoxAlertDialog getDialog(BuilderEx builder) {
            return builder.dialog;
        }
    }
}
