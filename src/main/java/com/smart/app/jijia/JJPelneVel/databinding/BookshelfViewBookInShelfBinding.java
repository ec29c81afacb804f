/*
 * Binds one book item, with a cover image, a name and a progress text, under a LinearLayoutCompat
 * root. There is no inflate method, so callers inflate the item themselves and pass its root to
 * bind. bind throws a NullPointerException naming the first missing ID.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfViewBookInShelfBinding implements ViewBinding {

    @NonNull
    public final TextView bookName;

    @NonNull
    public final RoundImageView cover;

    @NonNull
    public final TextView progress;

    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Both text parameters are TextViews: name comes first, then progress, matching the call in
     * bind.
     */
    private BookshelfViewBookInShelfBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull RoundImageView roundImageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayoutCompat;
        this.cover = roundImageView;
        this.bookName = textView;
        this.progress = textView2;
    }

    @NonNull
    public static BookshelfViewBookInShelfBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the exception names the view that was actually
        // missing.
        int id = R.id.bookshelf_view_book_cover;
        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = R.id.bookshelf_view_book_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.bookshelf_view_book_progress;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The root itself is cast to LinearLayoutCompat; any other kind of root throws
                    // ClassCastException.
                    return new BookshelfViewBookInShelfBinding((LinearLayoutCompat) view, roundImageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
