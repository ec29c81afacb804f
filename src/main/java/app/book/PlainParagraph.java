/*
 * Points at one paragraph of a PlainTextModel by index, reports kind 0 and opens a ParagraphCursor
 * over it.
 */
package app.book;

import java.util.Objects;

public class PlainParagraph implements Paragraph {
    public final PlainTextModel model;
    public final int index;

    public PlainParagraph(PlainTextModel model, int index) {
        this.model = model;
        this.index = index;
    }

    @Override
    public byte getKind() {
        return 0;
    }

    /**
     * requireNonNull makes a null model throw NullPointerException here.
     */
    public ParagraphCursor createCursor() {
        return new ParagraphCursor(Objects.requireNonNull(this.model), this.index);
    }
}
