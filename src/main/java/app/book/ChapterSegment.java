/*
 * Records a span of text by offset and length, with the ReadSource it came from.
 */
package app.book;

import reader.text.model.ReadSource;

public class ChapterSegment {
    public int offset;
    public int length;
    public ReadSource source;

    public ChapterSegment(int offset, int length, ReadSource source) {
        this.offset = offset;
        this.length = length;
        this.source = source;
    }
}
