package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.story.widget.setting.Preference;

/**
 * A setting with one value chosen from entryValues; the chosen position and value are kept and
 * the value is persisted under the preference's key.
 */
public class NovelSingleChoicePreference extends Preference {
    public CharSequence[] entryValues;
    public String value;
    /**
     * -1 until saveIndex is called; it is never derived from value.
     */
    public int selectedIndex = -1;

    public NovelSingleChoicePreference(Context context) {
        super(context);
    }

    public NovelSingleChoicePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Remembers the chosen position. */
    public void saveIndex(int index) {
        selectedIndex = index;
    }

    /** Asks the change listener whether the new value may be taken. */
    public static boolean dispatchChange(NovelSingleChoicePreference preference, String newValue) {
        // setValue does not consult the listener, so callers check this first and set the value
        // only on true.
        return preference.callChangeListener(newValue);
    }

    /**
     * Neither asks the change listener nor updates selectedIndex; callers handle both.
     */
    public void setValue(String value) {
        this.value = value;
        persistString(value);
        notifyChanged();
    }
}
