package app.tree;

import vendor.vendor.sdk.novel.reader.vendor.base.ChapterStatus;

/**
 * Common fields of tree entries. ChapterGroup sets level to 1.
 */
public class ListItem {
    public int level;
    public ChapterStatus style;
}
