/*
 * Shows a time picker inside an AlertDialog. The Builder collects a title and up to two button
 * texts with listeners, and create() turns them into a dialog. The hour and minute fields are
 * copied into the picker in onStart, each time the dialog is shown, so callers set them before
 * show().
 */
package com.baidu.searchbox.story.widget.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateFormat;
import android.widget.TimePicker;

/**
 * A dialog holding a time picker, opened at hour:minute; the caller reads the chosen time from
 * timePicker in its button listener.
 */
public class TimePickerDialog extends AlertDialog {

    /**
     * Hour of day, 0 to 23; with minute, it is only read in onStart.
     */
    public int hour;
    public int minute;
    public TimePicker timePicker;

    public TimePickerDialog(Context context) {
        super(context);
        timePicker = new TimePicker(context);
        // The 12- or 24-hour layout follows the device's system time-format setting when the
        // dialog is built.
        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        setView(timePicker);
    }

    @Override
    public void onStart() {
        super.onStart();
        // setHour and setMinute exist only from API level 23.
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    public static class Builder {
        public final Context context;
        public CharSequence title;
        public CharSequence positiveText;
        public CharSequence negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * textId is a string resource and is resolved right away through the builder's context.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(textId);
            this.negativeListener = listener;
            return this;
        }

        public TimePickerDialog create() {
            TimePickerDialog dialog = new TimePickerDialog(context);
            dialog.setTitle(title);
            // A button is added only after its setter has been called; with a null listener,
            // pressing it just closes the dialog.
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
            }
            return dialog;
        }
    }
}
