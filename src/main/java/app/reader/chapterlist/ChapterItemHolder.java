/*
 * Holds the title and postfix text views of one recycled chapter row.
 */
package app.reader.chapterlist;

import android.widget.TextView;

public class ChapterItemHolder {
    public TextView titleView;
    public TextView postfixView;
}
