package org.geometerplus.fbreader.bookmark;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import app.bookmark.BookmarkStore;
import app.reader.controller.ReaderController;
import com.google.protobuf.ByteString;
import reader.core.bookmark.model.BookmarkItem;
import reader2.ReaderHost;

/**
 * The bookmark tab of the reader's chapter menu: the open book's bookmarks (ReaderController's
 * bookmark store), newest first, each row its chapter title over the marked text. The menu sets
 * the day or night colours: setAccentColor() the title colour, setItemSelector() the row selector,
 * setSecondaryTextColor() the secondary text colour (set in day mode only), setTextColor() the
 * marked text's colour.
 */
public class BookMarkAdapter extends BaseAdapter {
    public final Context context;
    public int accentColor = 0xFFFF824A;
    public int itemSelectorRes;
    public int secondaryTextColor = 0xFF858585;
    public int textColor = 0xFF1F1F1F;

    public BookMarkAdapter(Context context) {
        this.context = context;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setItemSelector(int itemSelectorDrawableRes) {
        this.itemSelectorRes = itemSelectorDrawableRes;
    }

    public void setSecondaryTextColor(int secondaryTextColor) {
        this.secondaryTextColor = secondaryTextColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** The bookmarks in the order they were added; empty without an open book. */
    public static List<BookmarkItem> bookmarks() {
        ReaderController controller = ReaderHost.instance instanceof ReaderController ? (ReaderController) ReaderHost.instance : null;
        BookmarkStore store = controller == null ? null : controller.bookmarkStore;
        if (store == null || store.bookmarks == null || store.bookmarks.items == null) {
            return Collections.emptyList();
        }
        return store.bookmarks.items;
    }

    @Override
    public int getCount() {
        return bookmarks().size();
    }

    /** Row 0 is the newest bookmark, so the row maps to index count - position - 1. */
    @Override
    public BookmarkItem getItem(int position) {
        List<BookmarkItem> items = bookmarks();
        int index = items.size() - position - 1;
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView title;
        TextView text;
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == 2) {
            row = (LinearLayout) convertView;
            title = (TextView) row.getChildAt(0);
            text = (TextView) row.getChildAt(1);
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            text = new TextView(context);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setMaxLines(2);
            text.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(title);
            row.addView(text);
        }
        if (itemSelectorRes != 0) {
            row.setBackgroundResource(itemSelectorRes);
        }
        BookmarkItem item = getItem(position);
        title.setText(item == null ? "" : decode(BookmarkItem.getTitle(item)));
        title.setTextColor(accentColor);
        text.setText(item == null ? "" : item.getText());
        text.setTextColor(textColor);
        return row;
    }

    /** A stored string field: the String itself or its encoded form. */
    private static String decode(Object value) {
        if (value instanceof String) {
            return (String) value;
        }
        return value instanceof ByteString ? ((ByteString) value).toStringUtf8() : "";
    }
}
