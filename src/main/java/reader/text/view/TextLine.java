package reader.text.view;

import java.util.List;

import reader.text.element.TextElement;
import text.Paragraph;

/**
 * One laid out line of a page: the elements range[0] (included) to range[1] (excluded) of its
 * source paragraph, where it stands on the page (top, in pixels), its height and the gap below it.
 */
public class TextLine {
    public final PageItem page;
    public final Paragraph source;
    public final int[] range;
    public final Run run;
    public int top;
    public int height;
    public int gap;

    /** The elements of one line. */
    public static final class Run {
        public final List<TextElement> elements;

        public Run(List<TextElement> elements) {
            this.elements = elements;
        }
    }

    public TextLine(PageItem page, Paragraph source, int start, int end) {
        this.page = page;
        this.source = source;
        // The range excludes its end: {2, 5} covers elements 2, 3 and 4.
        this.range = new int[]{start, end};
        // subList is a view of the paragraph's list, not a copy; a structural change to that list
        // makes the run unusable.
        this.run = new Run(source.elements.subList(start, end));
    }

    public String getText() {
        return source.getText(range);
    }
}
