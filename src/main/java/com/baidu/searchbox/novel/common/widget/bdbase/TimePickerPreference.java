/*
 * A dialog preference that stores a time of day as a string of milliseconds since midnight.
 * setTime persists the string and copies its hour and minute into calendar. calendar drives both
 * the subtitle, formatted with the device's time format, and the starting values of the
 * TimePickerDialog that showDialog opens; the positive button goes through TimeSetListener. The
 * two-argument constructor registers a TimePickerDialogShower through NovelUtils.registerSafely,
 * and onActivityDestroy dismisses any open dialog and then undoes that registration. A
 * non-persistent preference keeps its value across instance-state saving through SavedState.
 */
package com.baidu.searchbox.novel.common.widget.bdbase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.story.widget.setting.DialogPreference;
import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.TimePickerDialog;
import com.example.novelaarmerge.R;

import java.util.Calendar;

import novel.ui.NovelUtils;
import app.timepicker.TimePickerDialogShower;
import app.timepicker.TimeSetListener;

public class TimePickerPreference extends DialogPreference {
    public String timeValue;
    public TimePickerDialog dialog = null;
    public Calendar calendar;

    public TimePickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDialog(context);
        NovelUtils.registerSafely(this, new TimePickerDialogShower(this));

    }

    public static TimePickerDialog getTimePickerDialog(TimePickerPreference preference) {
        return preference.dialog;
    }

    public static TimePickerDialog setTimePickerDialog(TimePickerPreference preference, TimePickerDialog dialog) {
        preference.dialog = dialog;
        return dialog;
    }

    /**
     * Static wrappers that let other classes reach the protected change-listener and notify calls.
     * The dispatch variants do exactly what callChangeListener and notifyChanged do.
     */
    public static boolean callChangeListener(TimePickerPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    public static void notifyChanged(TimePickerPreference preference) {
        preference.notifyChanged();
    }

    public static boolean dispatchChangeListener(TimePickerPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    public static Context getPreferenceContext(TimePickerPreference preference) {
        return preference.context;
    }

    public static void dispatchChanged(TimePickerPreference preference) {
        preference.notifyChanged();
    }

    @SuppressLint("PrivateResource")
    public final void initDialog(Context context) {
        // calendar is assigned here, after the superclass constructor has returned. Anything the
        // superclass calls during construction therefore sees calendar as null, which is why
        // getSubtitle checks for it.
        dialog = (TimePickerDialog) new TimePickerDialog.Builder(context)
            .setTitle(getDialogTitle())
            .setNegativeButton(R.string.dialog_nagtive_button_text, null)
            .setPositiveButton(R.string.dialog_positive_button_text, new TimeSetListener(this))
            .create();
        calendar = Calendar.getInstance();
    }

    @Override
    public Object onGetDefaultValue(TypedArray a, int index) {
        return a.getString(index);
    }

    @Override
    public void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // With restoreValue, the persisted string is used, falling back to the current timeValue;
        // otherwise the default from onGetDefaultValue is used. The subtitle is refreshed after
        // setTime has updated calendar.
        this.setTime(restoreValue ? getPersistedString(timeValue) : ((String) defaultValue));
        this.setSubtitle(getSubtitle());
    }

    @Override
    public View onCreateDialogView() {
        return null;
    }

    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);

    }

    @Override
    public void setNeedInputMethod(boolean needInputMethod) {
    }

    public void setTime(String time) {
        timeValue = time;
        // The raw string is persisted before it is parsed. A value that is not all digits is still
        // stored, while calendar keeps its previous time.
        persistString(timeValue);
        if (TextUtils.isDigitsOnly(timeValue)) {
            long timeMills = 0;
            try {
                // A digit string too long for a long throws here. The exception is printed and
                // timeMills stays 0, which gives 00:00.
                timeMills = Long.parseLong(timeValue);
            } catch (NumberFormatException e){
                e.printStackTrace();
            }
            // Integer division truncates. For 27000000 ms, 27000000 / 3600000 = 7 hours, and
            // 27000000 / 60000 = 450 with 450 % 60 = 30 minutes, so the time is 7:30.
            long hour = timeMills / (1000 * 60 * 60);
            long min = timeMills / (1000 * 60) % 60;
            calendar.set(Calendar.HOUR_OF_DAY, (int)hour);
            calendar.set(Calendar.MINUTE, (int)min);
        }
    }

    @Override
    public CharSequence getSubtitle() {
        if (calendar == null)
            return null;
        return DateFormat.getTimeFormat(getContext()).format(calendar.getTime());
    }

    public TimePickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDialog(context);
    }

    public String getTimeValue() {
        return timeValue;
    }

    private static class SavedState extends Preference.SavedState {
        public String value;

        public SavedState(Parcel source) {
            super(source);
            value = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(value);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference is restored from storage, so only the superclass state is saved.
        if (isPersistent()) {
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.value = getTimeValue();
        return myState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The class must match exactly, so any other state, including null, goes straight to the
        // superclass.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());

        // setTime also persists the restored value again.
        setTime(myState.value);
    }

    @Override
    public void showDialog(Bundle dialogBundle) {
        // Preloads the picker with the stored hour and minute; dialogBundle is not used.
        if (calendar != null) {
            dialog.hour = calendar.get(Calendar.HOUR_OF_DAY);
            dialog.minute = calendar.get(Calendar.MINUTE);
        }
        dialog.show();
    }

    @Override
    public void onActivityDestroy() {
        // Reads the superclass's preferenceDialog field, not this class's TimePickerDialog; the
        // local name shadows the field.
        Dialog dialog = this.preferenceDialog;
        if (dialog != null && dialog.isShowing()) {
            this.preferenceDialog.dismiss();
        }
        releaseResources();
    }

    public void releaseResources() {
        NovelUtils.unregisterSafely(this);
    }
}
