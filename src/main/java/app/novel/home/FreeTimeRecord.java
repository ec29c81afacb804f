/*
 * A book id string paired with its free end time.
 */
package app.novel.home;

public final class FreeTimeRecord {
    public String bookId;
    public long endTime;
}
