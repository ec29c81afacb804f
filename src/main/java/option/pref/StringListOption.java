/*
 * Holds a list of strings persisted as one separator-joined string. setValue treats null as an
 * empty list, skips a list equal to the current one after loading, and keeps its own copy so later
 * edits by the caller don't reach the option. A list equal to the default clears the stored entry.
 */
package option.pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import android.text.TextUtils;

public class StringListOption extends PreferenceOption {
    public void setValue(List<String> value) {
        if (value == null)
            value = Collections.emptyList();
		// equals compares items in order, so a different list holding the same strings counts as
		// unchanged.
		if (loaded && this.value.equals(value))
            return;
        this.value = new ArrayList<String>(value);
        if (value.equals(defaultValue))
            clearValue();
        else
            writeValue(TextUtils.join(separator, value));
		loaded = true;
    }

    //region properties.
    public final List<String> defaultValue;
    public List<String> value;
    public final String separator;
    //endregion

    public StringListOption(String namespace, String key, List<String> defaultValue, String separator) {
        super(namespace, key);
        if (defaultValue == null)
            defaultValue = Collections.emptyList();
        this.defaultValue = defaultValue;
        this.value = defaultValue;
        this.separator = separator;
    }
}
