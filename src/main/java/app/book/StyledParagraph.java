package app.book;

/**
 * A paragraph of a kind other than plain text (title, epigraph, ...): its kind and place in the
 * model.
 */
public class StyledParagraph extends PlainParagraph {
    public final byte kind;

    public StyledParagraph(byte kind, PlainTextModel model, int index) {
        super(model, index);
        this.kind = kind;
    }

    /**
     * Reports the kind given to the constructor.
     */
    @Override
    public byte getKind() {
        return kind;
    }
}
