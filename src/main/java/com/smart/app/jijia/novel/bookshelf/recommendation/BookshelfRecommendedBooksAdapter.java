/*
 * Keeps its own list of recommended books and binds each one to an inflated item layout through a
 * view-binding holder. setBooks replaces the whole list and redraws it. Each bind fills in the
 * name and description and loads the cover with Glide. It also reports the book as shown and sets
 * the tap to open it, both under the source tag "bookshelf_recommend".
 */
package com.smart.app.jijia.novel.bookshelf.recommendation;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.smart.app.jijia.JJPelneVel.databinding.BookshelfViewRecommendedBookInShelfBinding;
import com.smart.app.jijia.novel.entity.BookInfoBean;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import java.util.ArrayList;
import java.util.List;

import action.BookActionManager;

/**
 * Adapter for the shelf's recommendation strip: cover, name and profile of each book; a tap
 * opens the book.
 */
public class BookshelfRecommendedBooksAdapter extends RecyclerView.Adapter<BookshelfRecommendedBooksAdapter.BookViewHolder> {
    /**
     * Owned by the adapter; callers change it only through setBooks, so the caller's list is never
     * held.
     */
    private final List<BookInfoBean> books = new ArrayList<>();

    public void setBooks(List<BookInfoBean> books) {
        // Clears, then adds all and redraws, so the strip always shows exactly the last list
        // given. An empty list leaves the strip empty.
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        return new BookViewHolder(BookshelfViewRecommendedBookInShelfBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookshelf_view_recommended_book_in_shelf, parent, false)));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        BookInfoBean book = books.get(position);
        holder.binding.bookName.setText(book.getName());
        holder.binding.bookProfile.setText(book.getBookDesc());
        // The same placeholder cover serves two cases: fallback when the URL is null, and error
        // when loading fails.
        Glide.with(holder.binding.bookCover).load(book.getCoverUrl())
                .fallback(R.drawable.img_fengmian).error(R.drawable.img_fengmian).into(holder.binding.bookCover);
        // Runs on every bind, so a book scrolled out and back in is reported again each time it is
        // bound.
        BookActionManager.getInstance().reportBookShow(book, "bookshelf_recommend");
        // The listener captures this bind's book and is replaced on every rebind, so a recycled
        // row always opens the book it now shows.
        holder.itemView.setOnClickListener(v -> BookActionManager.getInstance()
                .openBook(v.getContext(), book, "bookshelf_recommend", BookActionManager.DEFAULT_OPEN_TYPE));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static class BookViewHolder extends RecyclerView.ViewHolder {
        final BookshelfViewRecommendedBookInShelfBinding binding;

        BookViewHolder(BookshelfViewRecommendedBookInShelfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
