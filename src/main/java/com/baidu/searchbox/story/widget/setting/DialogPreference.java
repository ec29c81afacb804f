package com.baidu.searchbox.story.widget.setting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

/**
 * A preference that opens a dialog when clicked. The dialog shows the view that
 * onCreateDialogView makes (bound by onBindDialogView) under the dialog title, which is the
 * preference's title unless set apart. Subclasses may show a dialog of their own in showDialog.
 */
public abstract class DialogPreference extends Preference {

    public CharSequence dialogTitle;
    public Dialog preferenceDialog;
    public boolean needInputMethod;

    public DialogPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDialogTitle(CharSequence dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public CharSequence getDialogTitle() {
        // Falls back to the preference's title only when no dialog title was set. An empty title
        // set here is kept.
        return dialogTitle != null ? dialogTitle : getTitle();
    }

    /** Whether the dialog's window opens with the soft keyboard. */
    public void setNeedInputMethod(boolean needInputMethod) {
        this.needInputMethod = needInputMethod;
    }

    /** The dialog's content; null for a dialog without one. */
    public View onCreateDialogView() {
        return null;
    }

    public void onBindDialogView(View view) {
    }

    @Override
    public void onPrepareClick() {
        // Every click builds a new dialog with no saved state.
        showDialog(null);
    }

    public void showDialog(Bundle state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(getDialogTitle());
        View contentView = onCreateDialogView();
        if (contentView != null) {
            onBindDialogView(contentView);
            builder.setView(contentView);
        }
        preferenceDialog = builder.create();
        // State is restored after create and before show, so the dialog appears already restored.
        if (state != null) {
            preferenceDialog.onRestoreInstanceState(state);
        }
        // Applied before show so the window opens with the keyboard. This happens only when asked
        // for and when the dialog has a window.
        if (needInputMethod && preferenceDialog.getWindow() != null) {
            preferenceDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        preferenceDialog.show();
    }

    /** The screen that holds the preference is gone: a dialog still up is closed. */
    public void onActivityDestroy() {
        // Only a dialog still showing is dismissed. The field keeps pointing at the closed dialog.
        if (preferenceDialog != null && preferenceDialog.isShowing()) {
            preferenceDialog.dismiss();
        }
    }
}
