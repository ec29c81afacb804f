/*
 * Holds a font's family, name and style as final strings set by the constructor.
 */
package textmodel;

public class FontData {
    public final String family;
    public final String name;
    public final String style;

    public FontData(String family, String name, String style, float ascent) {
        this.family = family;
        this.name = name;
        this.style = style;
    }
}
