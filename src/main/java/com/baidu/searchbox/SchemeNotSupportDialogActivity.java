package com.baidu.searchbox;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.example.novelaarmerge.R;

/**
 * Shown when a scheme link asks for a newer version of the app than this one: a dialog says the
 * link is not supported here and asks for an upgrade. The screen closes with the dialog.
 */
public class SchemeNotSupportDialogActivity extends Activity {

    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button has no listener of its own. Closing the dialog in any way ends the screen
        // through the dismiss listener.
        dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.scheme_not_support_title)
                .setMessage(R.string.scheme_not_support_message)
                .setPositiveButton(R.string.dialog_positive_button_text, null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // The screen exists only to host the dialog.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (dialog != null && dialog.isShowing()) {
            // The listener is removed first, so this dismiss does not call finish on a screen
            // already being destroyed.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
