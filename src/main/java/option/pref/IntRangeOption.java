/*
 * Holds an int preference kept within minValue..maxValue. The default, the value read on the first
 * getValue and every value passed to setValue are clamped into that range, so value starts and is
 * set only inside it. Unparseable stored text keeps the default, and setting the default clears
 * the stored entry.
 */
package option.pref;

import text.StringUtils;

public final class IntRangeOption extends PreferenceOption {
    //region properties.
    public final int defaultValue;
    public int value;
    public final int minValue;
    public final int maxValue;
    //endregion

    public IntRangeOption(String namespace, String key, int minValue, int maxValue, int val) {
        super(namespace, key);
        this.minValue = minValue;
        this.maxValue = maxValue;
        // For range 1 to 10 and val 15 the default becomes 10, and for val -3 it becomes 1.
        int def = val;
        if (def < minValue)
            def = minValue;
        else if (def > maxValue)
            def = maxValue;
        defaultValue = def;
        value = def;
    }

    public int getValue() {
        if (!loaded) {
            String str = readValue(null);
            if (str != null) {
                try {
                    int n = Integer.parseInt(str);
                    // Stored text from an older, wider range is pulled back in, so "0" with
                    // minimum 1 loads as 1.
                    if (n < minValue)
                        n = minValue;
                    else if (n > maxValue)
                        n = maxValue;
                    value = n;
                } catch (NumberFormatException e) {
                    // ignore
                }
            }
            loaded = true;
        }
        return value;
    }

    public void setValue(int val) {
        if (val < minValue)
            val = minValue;
        else if (val > maxValue)
            val = maxValue;
        // Clamping comes before this check, so setting 15 when value is already 10 with maximum 10
        // writes nothing.
        if (loaded && this.value == val)
            return;

        this.value = val;
        loaded = true;
        if (val == defaultValue)
            clearValue();
        else
            writeValue("" + val);
    }

    @Override
    public String toString() {
        return StringUtils.finish(StringUtils.builder("ZLIntegerRangeOption [MinValue=").append(minValue)
                .append(", MaxValue=").append(maxValue).append(", myDefaultValue=").append(defaultValue)
                .append(", myValue="), value, "]");
    }
}
