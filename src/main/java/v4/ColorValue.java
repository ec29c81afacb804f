package v4;

/**
 * A colour of the reader's settings, by its alpha, red, green and blue parts (0 to 255 each).
 */
public final class ColorValue {
    public final int alpha;
    public final int red;
    public final int green;
    public final int blue;

    /**
     * Each part is masked to its low 8 bits, so 256 becomes 0 and -1 becomes 255.
     */
    public ColorValue(int red, int green, int blue, int alpha) {
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
        this.alpha = alpha & 0xFF;
    }

    /** The colour of a packed ARGB value, as intValue gives it back. */
    public ColorValue(int argb) {
        // Example: 0xFF102030 gives alpha 255, red 0x10, green 0x20, blue 0x30. The unsigned shift
        // keeps alpha right for negative ints.
        this((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }

    /** The packed ARGB value. */
    public int intValue() {
        // With alpha 128 or more the packed value is negative, matching Android's colour ints.
        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }
}
