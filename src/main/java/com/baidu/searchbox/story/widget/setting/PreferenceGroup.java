package com.baidu.searchbox.story.widget.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A Preference that holds other Preferences, in the order they were added.
 */
public abstract class PreferenceGroup extends Preference {
    public final List<Preference> preferences = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PreferenceGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /** Called before a preference is added; returning false keeps it out. */
    public boolean onAddPreference(Preference preference) {
        return true;
    }

    public boolean addPreference(Preference preference) {
        // A preference already held, by equals, counts as added. onAddPreference is not asked
        // again, and no change is notified.
        if (preferences.contains(preference)) {
            return true;
        }
        if (!onAddPreference(preference)) {
            return false;
        }
        preferences.add(preference);
        // Listeners hear of a change only when the list actually grew.
        notifyChanged();
        return true;
    }

    public int getPreferenceCount() {
        return preferences.size();
    }

    public Preference getPreference(int index) {
        // An index outside 0..getPreferenceCount()-1 throws IndexOutOfBoundsException.
        return preferences.get(index);
    }

    /** Finds the preference with the key in this group or in the groups it holds. */
    public Preference findPreference(CharSequence key) {
        // The group's own key is tried first. Then children are searched depth first in add order,
        // so the first match wins.
        if (TextUtils.equals(getKey(), key)) {
            return this;
        }
        for (Preference preference : preferences) {
            if (TextUtils.equals(preference.getKey(), key)) {
                return preference;
            }
            if (preference instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) preference).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
