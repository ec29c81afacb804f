package app.tree;

import app.novel.download.state.ChapterStatus;

/**
 * Common fields of tree entries. ChapterGroup sets level to 1.
 */
public class ListItem {
    public int level;
    public ChapterStatus status;
    public int viewType;
    public int index;
}
