/*
 * Holder that pairs a book id and a chapter id with a timestamp.
 */
package app.novel;

public class ReadRecord {
    public String bookId;
    public String chapterId;
    public long timestamp;
}
