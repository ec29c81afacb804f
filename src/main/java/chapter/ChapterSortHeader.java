package chapter;

import android.content.Context;
import android.widget.TextView;

/**
 * One tab of the reader's chapter menu (directory or bookmarks): its id and title, the resources
 * that style its text, and the text view that ReaderPagerTabBar.addTab makes for it (the
 * directory tab shows the sort icon there).
 */
public class ChapterSortHeader {
    public final int id;
    public final String title;
    public final Context context;
    /**
     * These are style resource ids, and they stay 0 until set.
     */
    public int textSizeRes;
    public int textColorRes;
    public int selectedTextColorRes;
    /** Text colour in the dark theme; 0 until set. */
    public int darkColorRes;
    /**
     * This stays null until ReaderPagerTabBar.addTab makes the view.
     */
    public TextView tabView;

    public ChapterSortHeader(int id, String title, Context context) {
        this.id = id;
        this.title = title;
        this.context = context;
    }
}
