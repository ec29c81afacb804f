package app.novel.tasks;

import android.content.Context;

import app.reader.ReadProgress;

/**
 * The host's handler of the reader menu's clicks (codes: 0 catalog, -1 back, 2 day/night,
 * 3 settings, 4 offline, 7 more, 8 listening, 9 bottom view); true when the host consumed it.
 */
public interface ItemClickHandler {
    /**
     * The same context and book come with every code; the code alone tells the clicks apart.
     */
    boolean handleItemClick(int code, Context context, ReadProgress book);
}
