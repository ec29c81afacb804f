/*
 * Holds one font glyph: its shape groups, character, advance width, family and style, with a hash
 * built from character, family and style.
 */
package textmodel;

import com.airbnb.lottie.model.content.ShapeGroup;

import java.util.List;

public class GlyphCharacter {
    public final List<ShapeGroup> shapes;
    public final char character;
    public final double width;
    public final String fontFamily;
    public final String style;

    public GlyphCharacter(List<ShapeGroup> shapes, char character, double size, double width, String family, String style) {
        this.shapes = shapes;
        this.character = character;
        this.width = width;
        this.fontFamily = family;
        this.style = style;
    }

    /**
     * Mixes the keys with factor 31; for 'A' (65) this is (65*31 + family hash)*31 + style hash,
     * wrapping on int overflow. fontFamily and style must be non-null, or this throws
     * NullPointerException.
     */
    public static int computeHash(char character, String fontFamily, String style) {
        int result = (character * 31) + fontFamily.hashCode();
        return (result * 31) + style.hashCode();
    }

    @Override
    public int hashCode() {
        return computeHash(this.character, this.fontFamily, this.style);
    }
}
