/*
 * Reads a color preference stored as a decimal int string, loading it once on the first getValue
 * and caching it. A parse failure keeps the current value, and a new ColorValue is built only when
 * the stored number differs from the current one.
 */
package option.pref;

import v4.ColorValue;

public final class ColorOption extends PreferenceOption {
    public ColorValue getValue() {
        if (!loaded) {
            String str = readValue(null);
            if (str != null) {
                try {
                    int c = Integer.parseInt(str);
                    if (value.intValue() != c)
                        value = new ColorValue(c);
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            loaded = true;
        }
        return value;
    }

 
    //region properties.
    public final ColorValue defaultValue;
    public ColorValue value;
    //endregion
    
    public ColorOption(String namespace, String key, ColorValue defaultValue) {
        super(namespace, key);
        // A null default becomes color 0, so value starts non-null and the intValue call in
        // getValue has an object to work on.
        if (defaultValue == null)
            defaultValue = new ColorValue(0);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }
}
