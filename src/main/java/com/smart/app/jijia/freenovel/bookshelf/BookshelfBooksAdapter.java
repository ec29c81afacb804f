/*
 * Adapts an internal copy of the shelf list to a RecyclerView and creates one BookInShelfView per
 * holder, at full width and wrapped height. replaceBooks swaps the whole list and rebinds every
 * row. Binding gives the row its book and a long-click listener that returns false, so a long
 * press is not consumed.
 */
package com.smart.app.jijia.freenovel.bookshelf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jijia.novel.entity.BookInfoBean;

import java.util.ArrayList;
import java.util.List;

public class BookshelfBooksAdapter extends RecyclerView.Adapter<BookshelfBooksAdapter.BookViewHolder>
{
    /**
     * Owned by the adapter: replaceBooks copies the caller's entries in, so later edits to the
     * caller's list do not show until the next replace.
     */
    private final List<BookInfoBean> books = new ArrayList<>();
    private final View.OnLongClickListener longClickListener = (view) -> onItemLongClick(view);

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BookInShelfView bookView = new BookInShelfView(parent.getContext());

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bookView.setLayoutParams(layoutParams);

        return new BookViewHolder(bookView);
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        BookInfoBean bookInfo = books.get(position);
        holder.bookView.setBook(bookInfo);
        // The same shared listener instance is attached on every bind, so no new object is created
        // per row.
        holder.bookView.setOnLongClickListener(longClickListener);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public void replaceBooks(List<BookInfoBean> books) {
        this.books.clear();
        this.books.addAll(books);
        // A whole-list change notice, so every visible row is rebound rather than only the changed
        // ones.
        notifyDataSetChanged();
    }

    private static boolean onItemLongClick(View view) {
        return false;
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        public BookInShelfView bookView;

        public BookViewHolder(@NonNull BookInShelfView bookView) {
            super(bookView);
            this.bookView = bookView;
        }
    }
}
