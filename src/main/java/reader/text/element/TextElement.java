package reader.text.element;

/**
 * One element of a laid out paragraph: a word, a space, an image or a control mark.
 */
public abstract class TextElement {
    /** The space between two words. */
    public static final TextElement HSPACE = new TextElement() {
        // One shared instance, so a space can be recognised by identity.
        @Override
        public String toString() {
            return " ";
        }
    };
}
