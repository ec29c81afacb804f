package app.tree;

import app.novel.download.state.ChapterStatus;

/**
 * Common fields of tree entries. ChapterGroup sets viewType to 1.
 */
public class ListItem {
    public ChapterStatus status;
    /** The row type in the download list: 1 a chapter group, 3 the closing row, else a chapter. */
    public int viewType;
    public int index;
}
