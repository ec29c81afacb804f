package app.tree;

/**
 * parent is a plain field and is not kept in step with ChapterGroup.children.
 */
public abstract class Chapter extends ListItem {
    public String description;
    public int count;
    public String name;
    public String label;
    public String tag;
    public int width, height;
    public ChapterGroup parent;
}
