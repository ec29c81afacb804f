/*
 * Caches a long preference that is loaded once on the first getValue through
 * ReaderUtility.parseLongOrDefault. setValue writes the number as text, or clears the entry when
 * it equals the default, and skips an unchanged value once loaded.
 */
package option.pref;

import app.reader.menu.ReaderUtility;

public final class LongOption extends PreferenceOption {
    public long getValue() {
        if (!loaded) {
            String str = readValue(null);
            // Whatever the parser returns for the stored text replaces the default here, unlike
            // the int options, which keep the default on bad text.
            if (str != null)
                value = ReaderUtility.parseLongOrDefault(str);
            loaded = true;
        }
        return value;
    }

    public void setValue(long value) {
        if (loaded && this.value == value)
            return;
        this.value = value;
        loaded = true;
        if (value == defaultValue)
            clearValue();
        else
            writeValue("" + value);
    }

    //region properties.
    public final long defaultValue;
    public long value;
    //endregion

    public LongOption(String namespace, String key, long defaultValue) {
        super(namespace, key);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }
}
