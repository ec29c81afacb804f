package novel.widget;

/**
 * One item of the bottom toolbar, identified by its type (1 is the back item).
 */
public class ToolItem {
    /**
     * Fixed at construction; 1 marks the back item.
     */
    public final int type;

    public ToolItem(int type) {
        this.type = type;
    }
}
