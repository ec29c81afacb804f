package app.novel.shelf;

import java.util.List;

import app.novel.tasks.NovelBookShelfItemInfo;

public class ShelfGroupSummary extends ShelfItem {

    /**
     * Fixed at four tags; the slots start out null.
     */
    public String[] tags = new String[4];
    public String groupId;
    public List<NovelBookShelfItemInfo> books;
    public int mode;
    /** 1 marks the shelf entry as a group rather than a book. */
    public int itemType;
    public String groupDesc;
    /** The group's book names, and the "n books" line (or the empty-group text). */
    public String descText;
    public String countText;
    /** Set while one of the group's books has a new chapter; cleared when the group is opened. */
    public boolean hasNewBook;

    /**
     * The string argument is the group id.
     */
    public ShelfGroupSummary(String str) {
        groupId = str;
    }

    public void setMode(int i) {
        mode = i;
    }
}
