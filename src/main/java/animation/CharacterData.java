/*
 * Describes one glyph: its character, font family, style, size and outline shapes. The hash is
 * built from the character, family and style only, so glyphs that differ only in size or shapes
 * get the same hash.
 */
package animation;

import java.util.List;

import book.BookModel;

public class CharacterData {
    public final char character;
    public final String fontFamily;
    public final double size;
    public final String style;
    public final List<BookModel> shapes;

    public CharacterData(List<BookModel> shapes, char character, double width, double size, String fontFamily, String style) {
        this.shapes = shapes;
        this.character = character;
        this.size = size;
        this.fontFamily = fontFamily;
        this.style = style;
    }

    @Override
    public int hashCode() {
        return computeHash(this.character, this.fontFamily, this.style);
    }

    /**
     * Static so a caller can compute the lookup hash without building an instance. Both strings
     * must be non-null. Example: for 'A' (65), the result is (65 * 31 + family hash) * 31 + style
     * hash.
     */
    public static int computeHash(char character, String fontFamily, String style) {
        return (((((0 * 31) + character) * 31) + fontFamily.hashCode()) * 31) + style.hashCode();
    }
}
