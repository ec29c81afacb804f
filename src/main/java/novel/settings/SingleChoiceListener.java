/*
 * Saves the selected position on the preference, then offers the matching entry value as a change.
 */
package novel.settings;

import com.baidu.searchbox.novel.common.widget.NovelSingleChoicePreference;

public class SingleChoiceListener {
    public final NovelSingleChoicePreference preference;

    public SingleChoiceListener(NovelSingleChoicePreference preference) {
        this.preference = preference;
    }

    public void clear() {
    }

    public void onItemSelected(int position) {
        // Runs even for a negative position, before the guard below.
        preference.saveIndex(position);
        // The position must be below the length of entryValues.
        if (position >= 0 && preference.entryValues != null) {
            String clickedValue = preference.entryValues[position].toString();
            // The new value is stored only when dispatchChange returns true.
            if (NovelSingleChoicePreference.dispatchChange(preference, clickedValue)) {
                preference.setValue(clickedValue);
            }
        }
    }
}
