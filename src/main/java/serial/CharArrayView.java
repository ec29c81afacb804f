/*
 * Presents a settable char array as a CharSequence without copying it; only subSequence copies,
 * into a new String covering start up to end.
 */
package serial;

public class CharArrayView implements CharSequence {
    public char[] chars;

    public int length() {
        // The length is that of the whole array, and chars must be set before any call.
        return this.chars.length;
    }

    public char charAt(int index) {
        return this.chars[index];
    }

    public CharSequence subSequence(int start, int end) {
        return new String(this.chars, start, end - start);
    }
}
