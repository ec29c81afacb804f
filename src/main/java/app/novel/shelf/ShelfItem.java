/*
 * Shelf entry data: name, tag, cover, author, last chapter, timestamps, a count and a checked flag
 * for selection.
 */
package app.novel.shelf;

public abstract class ShelfItem {
    public String name;

    public String tag;
    public String coverUrl;
    public boolean checked = false;
    public int count;
    public String author;
    public String lastChapter;
    public long createTime;
    public long updateTime;

    public int getCount() {
        return count;
    }

    /**
     * Unboxes the argument, so a null Boolean throws NullPointerException.
     */
    public void setChecked(Boolean checked) {
        this.checked = checked.booleanValue();
    }

}
