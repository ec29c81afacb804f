/*
 * Caches an int preference parsed once from its decimal text on the first getValue, and
 * unparseable text keeps the default. setValue skips an unchanged value after loading, clears the
 * store for the default and writes any other number as text.
 */
package option.pref;

public final class IntOption extends PreferenceOption {
    public int getValue() {
        if (!loaded) {
            String str = readValue(null);
            if (str != null) {
                try {
                    value = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            loaded = true;
        }
        return value;
    }

    public void setValue(int value) {
        if (loaded && this.value == value)
            return;
        this.value = value;
        loaded = true;
        // With default 5, setting 5 removes the stored entry and setting 7 stores "7".
        if (value == defaultValue)
            clearValue();
        else
            writeValue("" + value);
    }

    //region properties.
    public final int defaultValue;
    public int value;
    //endregion

    public IntOption(String namespace, String key, int defaultValue) {
        super(namespace, key);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }
}
