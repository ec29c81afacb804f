/*
 * Supplies BookInShelfView items to the shelf grid from the adapter's own list of books.
 * replaceBooks copies the given list, so later additions or removals on the caller's list don't
 * reach the adapter until it is called again. Each replacement refreshes every row with
 * notifyDataSetChanged.
 */
package com.smart.app.jijia.novel.bookshelf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BookshelfBooksAdapter extends RecyclerView.Adapter<BookshelfBooksAdapter.BookViewHolder> {
    private final List<BookInfoBean> books = new ArrayList<>();
    /**
     * One shared listener instance is set on every bound item.
     */
    private final View.OnLongClickListener longClickListener = BookshelfBooksAdapter::onItemLongClick;

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        holder.bookView.setBook(books.get(position));
        holder.bookView.setOnLongClickListener(longClickListener);
    }

    private static boolean onItemLongClick(View v) {
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookInShelfView item = new BookInShelfView(parent.getContext());
        // Items are built in code, so their layout params are set here: full column width, and
        // height taken from the item's content.
        ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item.setLayoutParams(lp);
        return new BookViewHolder(item);
    }

    public void replaceBooks(List<BookInfoBean> books) {
        this.books.clear();
        // The list is emptied first and then refilled, so a call with an empty list clears the
        // grid.
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        public BookInShelfView bookView;

        public BookViewHolder(@NonNull BookInShelfView itemView) {
            super(itemView);
            bookView = itemView;
        }
    }
}
