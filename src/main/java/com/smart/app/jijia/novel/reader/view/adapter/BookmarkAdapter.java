/*
 * Lists bookmarks in a RecyclerView, showing each bookmark's name, or its chapter name when the
 * name is empty. Clicks and long clicks go to a BookmarkListener. setBookmarks replaces the data
 * and redraws every row, and the filtered flag picks which of the two lists supplies rows and
 * counts. No rows show until a non-null book is supplied.
 */
package com.smart.app.jijia.novel.reader.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;

import o1.BookmarkBean;

import util.StringUtils;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    /**
     * Must stay non-null, because getItemCount and binding call size() and get() on it.
     */
    private List<BookmarkBean> bookmarks = new ArrayList<>();
    private List<BookmarkBean> filteredBookmarks = new ArrayList<>();
    private boolean filtered = false;
    private BookInfoBean bookInfo;
    private BookmarkListener listener;

    public interface BookmarkListener {
        void onBookmarkClick(int chapterIndex, int offset);

        void onBookmarkLongClick(BookmarkBean bookmark);
    }

    public BookmarkAdapter(BookInfoBean bookInfo, @NonNull BookmarkListener listener) {
        this.bookInfo = bookInfo;
        this.listener = listener;
    }

    private void onItemClick(BookmarkBean bookmark, View view) {
        if (this.listener != null) {
            // A click reports the bookmark's chapter index and offset instead of the bookmark
            // object.
            listener.onBookmarkClick(bookmark.getChapterIndex(), bookmark.getOffset());
        }
    }

    private boolean onItemLongClick(BookmarkBean bookmark, View view) {
        if (listener != null) {
            listener.onBookmarkLongClick(bookmark);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Keeps the given reference without copying it and redraws every row; the list must not be
     * null because getItemCount calls size() on it.
     */
    public void setBookmarks(List<BookmarkBean> list) {
        this.bookmarks = list;
        notifyDataSetChanged();
    }

    /**
     * All binding is done in the payload overload below, so this one is left empty.
     */
    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int pos) {
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkViewHolder holder, int position, @NonNull List<Object> payloads) {
        // The holder's layout position, not the position argument, picks the row; with 5 items,
        // position 4 hides its divider.
        final int currPos = holder.getLayoutPosition();
        // 隐藏最后一行底部的分隔线
        if (currPos == getItemCount() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        final BookmarkBean bookmark = filtered ? filteredBookmarks.get(currPos) : bookmarks.get(currPos);
        holder.nameView.setText(StringUtils.isEmpty(bookmark.getBookmarkName()) ? bookmark.getChapterName() : bookmark.getBookmarkName());

        holder.containerView.setOnClickListener(view -> onItemClick(bookmark, view));
        holder.containerView.setOnLongClickListener(view -> onItemLongClick(bookmark, view));
    }

    @NonNull
    @Override
    public BookmarkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        // Reuses the chapter-list row layout, so the holder looks up the same view ids as in
        // ChapterListAdapter.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chapter_list, parent, false);
        return new BookmarkViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // With no book the list reports 0 rows even if bookmarks were set.
        if (this.bookInfo == null) {
            return 0;
        }

        return this.filtered ? filteredBookmarks.size() : bookmarks.size();
    }

    static class BookmarkViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View lineView;
        private View containerView;

        BookmarkViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            lineView = itemView.findViewById(R.id.v_line);
            containerView = itemView.findViewById(R.id.ll_name);
        }
    }
}
