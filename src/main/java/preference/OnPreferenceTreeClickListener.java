package preference;

import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceScreen;

/**
 * Hears clicks on the preferences of a screen; true means the click was handled.
 */
public interface OnPreferenceTreeClickListener {
    boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference);
}
