/*
 * Applies the time chosen in the preference's dialog when OK is clicked. The hour and minute
 * become a decimal string of milliseconds since midnight. That value is saved, the subtitle
 * refreshed and observers notified only if the change dispatch accepts it. The dialog closes in
 * every case.
 */
package app.timepicker;

import android.content.DialogInterface;
import android.text.format.DateUtils;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;

/**
 * OK click listener for settings.
 * 
 * 
 */
public class TimeSetListener implements DialogInterface.OnClickListener {
	public final TimePickerPreference preference;

	public TimeSetListener(TimePickerPreference preference) {
		this.preference = preference;
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is looked up through the preference on each click, so the values come from
        // whichever dialog the preference holds at that moment.
        int hour = TimePickerPreference.getTimePickerDialog(preference).timePicker.getHour();
        int minute = TimePickerPreference.getTimePickerDialog(preference).timePicker.getMinute();
        // Milliseconds since midnight, for example 23:59 gives 86,340,000. This mirrors
        // TimeConfirmListener but goes through dispatchChangeListener and dispatchChanged.
        long totalTime = hour * DateUtils.HOUR_IN_MILLIS + minute * DateUtils.MINUTE_IN_MILLIS;
        final String time = String.valueOf(totalTime);
        // A false return leaves the stored time and subtitle unchanged, but the dialog is still
        // dismissed.
        if (TimePickerPreference.dispatchChangeListener(preference, time)) {
            preference.setTime(time);
            preference.setSubtitle(preference.getSubtitle());
            TimePickerPreference.dispatchChanged(preference);
        }
        dialog.dismiss();
    }
}
