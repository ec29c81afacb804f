/*
 * Binds a bookshelf view that wraps a single book list under a LinearLayoutCompat root. There is
 * no inflate method, so callers pass an already inflated root to bind. bind throws a
 * NullPointerException when the list ID is missing.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfViewBookshelfBinding implements ViewBinding {

    @NonNull
    public final RecyclerView booksRecycler;

    @NonNull
    private final LinearLayoutCompat rootView;

    private BookshelfViewBookshelfBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RecyclerView recyclerView) {
        this.rootView = linearLayoutCompat;
        this.booksRecycler = recyclerView;
    }

    @NonNull
    public static BookshelfViewBookshelfBinding bind(@NonNull View view) {
        // Only one child is looked up, so the ID is used directly without a tracking variable.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.bookshelf_view_rv_books);
        if (recyclerView != null) {
            // The root itself is cast to LinearLayoutCompat; any other kind of root throws
            // ClassCastException.
            return new BookshelfViewBookshelfBinding((LinearLayoutCompat) view, recyclerView);
        }
        // The message repeats the single lookup ID, since it is the only one that can be missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.bookshelf_view_rv_books)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
