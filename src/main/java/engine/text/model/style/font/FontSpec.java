package engine.text.model.style.font;

/**
 * A font setting as stored in a preference: the font family's name.
 */
public class FontSpec {
    public final String family;

    public FontSpec(String family) {
        this.family = family;
    }

    /** Reads a stored font setting; the stored text is the family name. */
    public static FontSpec parse(String text) {
        // A null text gives a null spec rather than one with a null family.
        return text == null ? null : new FontSpec(text);
    }

    @Override
    public String toString() {
        return family;
    }
}
