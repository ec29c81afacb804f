package app.tree;

import java.util.ArrayList;

/**
 * Groups start collapsed at level 1. size is stored separately from chapters.
 */
public class ChapterGroup extends ListItem {
    public ArrayList<Chapter> chapters = new ArrayList<>();
    public boolean expanded;
    public int size;

    public ChapterGroup() {
        level = 1;
        expanded = false;
    }
}
