/*
 * Replaces the preference's time picker dialog on each night mode change. A dialog that is showing
 * is dismissed first. The new dialog is only created and stored, not shown. Its cancel button has
 * no listener, and its OK button goes to TimeConfirmListener, which reads the time from whatever
 * dialog the preference holds at click time.
 */
package app.timepicker;

import com.baidu.searchbox.novel.common.widget.bdbase.TimePickerPreference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.example.novelaarmerge.R;

import app.nightmode.NightModeListener;

/**
 * Rebuilds the time picker dialog when the night mode changes.
 * 
 * 
 */
public class TimePickerDialogShower implements NightModeListener {
	public final TimePickerPreference preference;

	public TimePickerDialogShower(TimePickerPreference preference) {
		this.preference = preference;
	}

	@Override
	public void onNightModeChanged(boolean night) {
		// The preference may not have a dialog yet, so null is checked before isShowing.
		if (TimePickerPreference.getTimePickerDialog(preference) != null && TimePickerPreference.getTimePickerDialog(preference).isShowing()) {
			TimePickerPreference.getTimePickerDialog(preference).dismiss();
		}
		TimePickerPreference.setTimePickerDialog(preference, (TimePickerDialog) new TimePickerDialog.Builder(TimePickerPreference.getPreferenceContext(preference)).setTitle(preference.getDialogTitle()).setNegativeButton(R.string.dialog_nagtive_button_text, null)
				.setPositiveButton(R.string.dialog_positive_button_text, new TimeConfirmListener(this)).create());
	}
}
