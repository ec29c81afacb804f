/*
 * Stores an enum preference by the text of its constant. getValue loads once and resolves the
 * stored text against the default constant's enum type, so defaultValue must not be null; any
 * lookup failure keeps the current value. setValue compares by identity, clears the store for the
 * default and otherwise writes toString().
 */
package option.pref;

import text.StringUtils;

public final class EnumOption<T extends Enum<T>> extends PreferenceOption {
    public T getValue() {
        if (!loaded) {
            String str = readValue(null);
            if (str != null) {
                try {
                    // getDeclaringClass, unlike getClass, gives the enum type even for constants
                    // that have their own bodies.
                    value = Enum.valueOf(defaultValue.getDeclaringClass(), str);
                } catch (Throwable e) {
                    // ignore
                }
            }
            loaded = true;
        }
        return value;
    }

    public void setValue(T value) {
        if (loaded && this.value == value)
            return;
        this.value = value;
        loaded = true;
        if (value == defaultValue)
            clearValue();
        else
            writeValue(StringUtils.builder("").append(value.toString()).toString());
    }

    //region properties.
    public final T defaultValue;
    public T value;
    //endregion

    public EnumOption(String namespace, String key, T defaultValue) {
        super(namespace, key);
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }
}
