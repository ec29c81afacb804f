/*
 * Shows a list of bookmarks in reverse order, so list position 0 maps to the last entry of the
 * LineLayout. The caller hands over the collection with setBookmarks, and getCount, getItem and
 * getView all read that one field. A null collection gives an empty list. getView reuses row views
 * through a holder kept in the view tag, fills in chapter name, date and content from each entry's
 * info, and sets text colours and the row background again on every bind.
 */
package com.baidu.searchbox.discovery.novel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import bookmark.LineLayout;

import novel.ui.NovelUtils;

public class DetailBookMarkAdapter extends BaseAdapter {

    public LineLayout bookmarks;
    public Context context;
    public LayoutInflater inflater;

    public DetailBookMarkAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the field; nothing here calls notifyDataSetChanged, so the list shows the new
     * data only once it is refreshed.
     */
    public void setBookmarks(LineLayout book) {
        this.bookmarks = book;
    }

    @Override
    public int getCount() {
        if (bookmarks == null) {
            return 0;
        }
        return bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        if (bookmarks != null) {
            // Uses the same reversed index as getView: with size 5, position 0 returns element 4
            // and position 4 returns element 0.
            return bookmarks.get(bookmarks.size() - position - 1);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the display position, not the reversed index into bookmarks.
        return position;
    }

    @SuppressLint("PrivateResource")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        parent.getResources();
        BookmarkViewHolder holder;
        // Only a freshly inflated row looks up its child views. A recycled row reuses the holder
        // in its tag, so every convertView given here must have come from this method.
        if (convertView == null) {
            holder = new BookmarkViewHolder();
            convertView = inflater.inflate(R.layout.novel_detail_bookmark_list_item, parent, false);
            RelativeLayout container = (RelativeLayout) convertView.findViewById(R.id.bookmark_listitem_container);
            holder.chapterName = (TextView) convertView.findViewById(R.id.chapter_name);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (BookmarkViewHolder) convertView.getTag();
        }
        // bookmarks are listed in reverse order
        int index = 0;
        if (bookmarks != null) {
            index = bookmarks.size() - position - 1;
        }

        // The size check keeps get from running on an empty collection. When bookmarks is null,
        // index stays 0 and the row keeps whatever text it had.
        if (bookmarks != null && bookmarks.size() > 0) {
            holder.chapterName.setText(bookmarks.get(index).info.getChapterName());
            holder.date.setText(bookmarks.get(index).info.getDate());
            holder.content.setText(bookmarks.get(index).info.getContent());
        }

        // Colours and background are set on every call, not only at inflation, so recycled rows
        // get them again each time they are bound.
        holder.chapterName.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
        holder.date.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        holder.content.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        convertView.setBackground(convertView.getResources().getDrawable(R.drawable.novel_chapter_list_item_selector));

        return convertView;
    }

    /**
     * Holds the three TextViews of one row, so findViewById runs once per inflated view instead of
     * once per bind.
     */
    static class BookmarkViewHolder {
        public TextView chapterName;
        public TextView date;
        public TextView content;

        public BookmarkViewHolder() {
        }
    }
}
