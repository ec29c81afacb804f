/*
 * Builds a paragraph's text by walking a ParagraphCursor over a PlainTextModel, keeping only its
 * TEXT runs. It then splits that text into word and space elements, which WordCursor steps through
 * by index. Neighbouring paragraphs are made fresh on each next or previous call and stay inside
 * the current chapter, whose bounds come from the model's BookDirectory. chapterOffset and
 * chapterLength are set by the caller and copied to each neighbour.
 */
package text;

import java.util.ArrayList;

import app.book.BookDirectory;
import app.book.ParagraphCursor;
import app.book.PlainTextModel;
import reader.text.element.TextElement;
import reader.text.element.TextWord;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * One paragraph of a text model split into elements: words and the spaces between them. A CJK
 * character is a word of its own, so that lines may break between any two of them.
 * chapterOffset/chapterLength are the book chapters that the paragraph's model holds.
 */
public class Paragraph {
    public final ZLTextModel model;
    public final int index;
    public final ArrayList<TextElement> elements = new ArrayList<>();
    public char[] text = new char[0];
    /**
     * Zero unless the caller sets it; next and previous copy both chapter fields, so a whole walk
     * through the chapter keeps them.
     */
    public int chapterOffset;
    public int chapterLength;

    public Paragraph(ZLTextModel model, int index) {
        this.model = model;
        this.index = index;
        fill();
    }

    public static Paragraph of(ZLTextModel model, int index) {
        return new Paragraph(model, index);
    }

    private void fill() {
        // The text and element list stay empty when the model is not a PlainTextModel or the index
        // is outside 0..paragraph count - 1.
        if (!(model instanceof PlainTextModel) || index < 0 || index >= model.getParagraphsNumber()) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        ParagraphCursor cursor = new ParagraphCursor((PlainTextModel) model, index);
        while (cursor.index < cursor.length) {
            cursor.next();
            if (cursor.type == ParagraphCursor.TEXT) {
                builder.append(cursor.textData, cursor.textOffset, cursor.textLength);
            }
        }
        text = builder.toString().toCharArray();
        int wordStart = -1;
        for (int i = 0; i < text.length; ++i) {
            char c = text[i];
            // Runs of whitespace or U+3000 collapse into one HSPACE, and none is added before the
            // first element. For example, "ab  c中d" gives ab, HSPACE, c, 中, d, while a trailing
            // space still leaves a trailing HSPACE.
            if (Character.isWhitespace(c) || c == '\u3000') {
                if (wordStart >= 0) {
                    elements.add(new TextWord(text, wordStart, i - wordStart));
                    wordStart = -1;
                }
                if (!elements.isEmpty() && elements.get(elements.size() - 1) != TextElement.HSPACE) {
                    elements.add(TextElement.HSPACE);
                }
            } else if (c >= 0x2E80) {
                if (wordStart >= 0) {
                    elements.add(new TextWord(text, wordStart, i - wordStart));
                    wordStart = -1;
                }
                elements.add(new TextWord(text, i, 1));
            } else if (wordStart < 0) {
                wordStart = i;
            }
        }
        // Closes a word that runs to the end of the text, since no separator ended it inside the
        // loop.
        if (wordStart >= 0) {
            elements.add(new TextWord(text, wordStart, text.length - wordStart));
        }
    }

    public TextElement element(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /** The first paragraph after the chapter's last one. */
    public int chapterEnd() {
        // Example: with chapters starting at paragraphs 0, 10 and 25 in a 40-paragraph model,
        // index 12 gives 25 and index 30 gives 40, because the last chapter ends with the model.
        // Without a directory, the whole model is one chapter.
        int end = model.getParagraphsNumber();
        BookDirectory directory = model.getBookDirectory();
        if (directory != null && directory.getChapterCount() > 0) {
            int chapter = model.getCurrentChapterIndex(index);
            if (chapter + 1 < directory.getChapterCount()) {
                end = directory.getParagraphIndex(chapter + 1);
            }
        }
        return end;
    }

    /** The chapter's first paragraph. */
    public int chapterStart() {
        BookDirectory directory = model.getBookDirectory();
        if (directory != null && directory.getChapterCount() > 0) {
            int chapter = model.getCurrentChapterIndex(index);
            // Chapter 0 always starts at paragraph 0, whatever the directory says for it.
            return chapter > 0 ? directory.getParagraphIndex(chapter) : 0;
        }
        return 0;
    }

    public boolean isFirst() {
        return index <= chapterStart();
    }

    public boolean isLast() {
        return index + 1 >= chapterEnd();
    }

    public Paragraph next() {
        if (isLast()) {
            return null;
        }
        // A new Paragraph is built and filled on every call, so repeated stepping re-reads the
        // model. The chapter fields must be copied because the constructor leaves them at zero.
        Paragraph next = of(model, index + 1);
        next.chapterOffset = chapterOffset;
        next.chapterLength = chapterLength;
        return next;
    }

    public Paragraph previous() {
        if (isFirst()) {
            return null;
        }
        Paragraph previous = of(model, index - 1);
        previous.chapterOffset = chapterOffset;
        previous.chapterLength = chapterLength;
        return previous;
    }

    /** The book-wide index of the paragraph's chapter. */
    public int getChapterIndex() {
        // Adds the model-local chapter to the book-wide offset of the model's first chapter.
        return chapterOffset + model.getCurrentChapterIndex(index);
    }

    /** The text of the elements from the given one to the end of the paragraph. */
    public String getText(int from) {
        return getText(from, elements.size());
    }

    /** The text of the elements range[0] (included) to range[1] (excluded). */
    public String getText(int[] range) {
        // A non-null range needs at least two entries.
        return range == null ? "" : getText(range[0], range[1]);
    }

    public String getText(int from, int to) {
        StringBuilder builder = new StringBuilder();
        // Both bounds are clamped to the element list, so an empty or reversed range gives an
        // empty string.
        for (int i = Math.max(0, from); i < Math.min(to, elements.size()); ++i) {
            builder.append(elements.get(i).toString());
        }
        return builder.toString();
    }
}
