/*
 * Holds a string preference read once, with the default as the fallback. Values are interned so
 * that the == checks in setValue work as equality tests. A null argument is ignored, and setting
 * the default clears the stored entry.
 */
package option.pref;

public final class StringOption extends PreferenceOption {
    public String getValue() {
        if (!loaded) {
            // readValue gives back the default for absent or empty text, so in that case value
            // stays equal to the default.
            String str = readValue(defaultValue);
            if (str != null)
                value = str;
            loaded = true;
        }
        return value;
    }

    public void setValue(String value) {
        if (value == null)
            return;

        String val = value.intern();
        if (loaded && this.value == val)
            return;
        this.value = val;
        if (val == defaultValue)
            clearValue();
        else
            writeValue(val);
		loaded = true;
    }

    //region properties.
    public final String defaultValue;
    public String value;
    //endregion

    public StringOption(String namespace, String key, String defaultValue) {
        super(namespace, key);
        this.defaultValue = defaultValue != null ? defaultValue.intern() : "";
        this.value = this.defaultValue;
    }
}
