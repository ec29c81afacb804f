/*
 * Holds a font spec preference read lazily: the first getValue parses the stored text with
 * FontSpec.parse and caches the result, and the default stays when nothing is stored.
 */
package option.pref;

import engine.text.model.style.font.FontSpec;

public final class ObjectOption extends PreferenceOption {
    // functions.
    public FontSpec getValue() {
        if (!loaded) {
            String value = readValue(null);
            if (value != null)
                this.value = FontSpec.parse(value);
            loaded = true;
        }
        return this.value;
    }

    //region properties.
    public final FontSpec defaultValue;
    public FontSpec value;
    //endregion

    public ObjectOption(String namespace, String key, FontSpec defaultValue) {
        super(namespace, key);
        this.defaultValue = defaultValue;
        value = defaultValue;
    }
}
