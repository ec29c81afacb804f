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
