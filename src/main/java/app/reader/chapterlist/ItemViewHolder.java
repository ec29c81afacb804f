/*
 * Holds one catalog row's container, title, icon and subtitle views; the constructor ignores its
 * arguments and leaves all four null.
 */
package app.reader.chapterlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemViewHolder {
    public View container;
    public TextView titleView;
    public ImageView icon;
    public TextView subtitleView;

    public ItemViewHolder(ExpandableChapterListAdapter adapter, ExpandableGroupClickListener click) {
    }
}
