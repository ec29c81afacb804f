package app.tree;

import java.util.ArrayList;

/**
 * Groups start collapsed with row type 1. size is stored separately from chapters.
 */
public class ChapterGroup extends ListItem {
    public ArrayList<Chapter> chapters = new ArrayList<>();
    public boolean expanded;
    public int size;

    public ChapterGroup() {
        viewType = 1;
        expanded = false;
    }
}
