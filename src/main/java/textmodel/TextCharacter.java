/*
 * Immutable character string with its width and height; the constructor takes width before height.
 */
package textmodel;

public class TextCharacter {
    public static String carriageReturn = "\r";
    public final String value;
    public final float height;
    public final float width;

    public TextCharacter(String character, float width, float height) {
        this.value = character;
        this.height = height;
        this.width = width;
    }
}
