package app.tree;

/**
 * group is a plain field and is not kept in step with ChapterGroup.chapters.
 */
public class Chapter extends ListItem {
    public String description;
    public int count;
    public String name;
    public String label;
    public String tag;
    public int width, height;
    public ChapterGroup group;
    public int type;
    public String chapterId;
    public String cid;
    public String key;
    public String title;
    public int price;
}
