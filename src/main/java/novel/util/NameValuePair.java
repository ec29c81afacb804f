/*
 * Pairs a name with a value of any type in final fields and renders them as name=value, writing
 * nothing after the sign for a null value.
 */
package novel.util;

public final class NameValuePair<V> {
    public final String name;
    public final V value;

    public NameValuePair(String name, V value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return new StringBuilder(this.name).append('=').append(getValueText()).toString();
    }

    public String getValueText() {
        V v = this.value;
        return v == null ? "" : v.toString();
    }
}
