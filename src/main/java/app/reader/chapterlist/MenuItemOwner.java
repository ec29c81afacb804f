package app.reader.chapterlist;

import app.book.ChapterList;

/**
 * The listener that ExpandableChapterListAdapter holds (the chapter menu): told of the selected chapter
 * list and of the list's group count each time the adapter counts its groups.
 */
public interface MenuItemOwner {
    void onChapterSelected(ChapterList chapterList);

    /** The group count of the catalog list; a count above 0 means the catalog has loaded. */
    void onScrolled(int groupCount);
}
