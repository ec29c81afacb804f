/*
 * Keeps a boolean preference that is read from the store only on the first getValue and cached
 * afterwards. Only the exact strings true and false change the value, and any other text keeps the
 * default. Setting the default clears the stored entry instead of writing it, and an unchanged
 * value is skipped once loaded.
 */
package option.pref;

public final class BooleanOption extends PreferenceOption {
    public boolean getValue() {
        if (!loaded) {
            String str = readValue(null);
            if (str != null) {
                if ("true".equals(str))
                    value = true;
                else if ("false".equals(str))
                    value = false;
            }
            loaded = true;
        }
        return value;
    }

    public void setValue(boolean value) {
        if (loaded && this.value == value)
            return;
        this.value = value;
        loaded = true;
        if (value == defaultValue)
            clearValue();
        else
            writeValue(value ? "true" : "false");
    }

    //region properties.
    public boolean value;
    public final boolean defaultValue;
    //endregion

    public BooleanOption(String namespace, String key, boolean defaultValue) {
        super(namespace, key);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }
}
