/*
 * Holds a font's name, family and style strings.
 */
package animation;

public class FontData {
    public final String name;
    public final String family;
    public final String style;

    public FontData(String name, String family, String style, float ascent) {
        this.name = name;
        this.family = family;
        this.style = style;
    }
}
