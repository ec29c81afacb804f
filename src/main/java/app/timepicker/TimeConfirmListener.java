/*
 * Handles the OK button of the dialog built by TimePickerDialogShower. It reads the hour and
 * minute from the preference's current dialog and stores them as a string of milliseconds since
 * midnight. The time is saved only if the change listener accepts it, and then the preference is
 * notified. The dialog is dismissed in every case.
 */
package app.timepicker;

import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

/**
 * OK click listener for settings
 * 
 * 
 */
public class TimeConfirmListener implements DialogInterface.OnClickListener {
	public final TimePickerDialogShower owner;

	public TimeConfirmListener(TimePickerDialogShower owner) {
		this.owner = owner;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int hour = TimePickerPreference.getTimePickerDialog(owner.preference).timePicker.getHour();
        int minute = TimePickerPreference.getTimePickerDialog(owner.preference).timePicker.getMinute();
        // HOUR_IN_MILLIS is a long, so the sum is computed in long; for example, 9:30 gives 9 ×
        // 3,600,000 + 30 × 60,000 = 34,200,000.
        long totalTime = hour * DateUtils.HOUR_IN_MILLIS + minute * DateUtils.MINUTE_IN_MILLIS;
        String time = String.valueOf(totalTime);
        if (TimePickerPreference.callChangeListener(owner.preference, time)) {
            owner.preference.setTime(time);
            owner.preference.setSubtitle(owner.preference.getSubtitle());
            TimePickerPreference.notifyChanged(owner.preference);
        }
        dialog.dismiss();
    }
}
