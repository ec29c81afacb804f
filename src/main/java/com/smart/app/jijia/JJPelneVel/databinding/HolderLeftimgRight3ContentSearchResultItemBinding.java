/*
 * Wraps an inflated search-result row whose root is a RelativeLayout and gives typed references to
 * its author, category, description, cover image, rank, state and title views. Callers pass the
 * inflated row to bind, which looks up each child by id in a fixed order and hands the views it
 * finds to the private constructor. If any child is absent, bind throws a NullPointerException
 * naming the first id that failed. A layout edit that drops or renames one of these ids therefore
 * breaks binding at runtime, not at compile time. The root is held twice, as rootLayout and as
 * container.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderLeftimgRight3ContentSearchResultItemBinding implements ViewBinding {
    /**
     * Returned by getRoot; it refers to the same object as container.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView bookAuthor;

    @NonNull
    public final TextView bookCategory;

    @NonNull
    public final TextView bookDescription;

    @NonNull
    public final RoundImageView bookImg;

    @NonNull
    public final TextView bookRank;

    @NonNull
    public final TextView bookState;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final RelativeLayout container;

    /**
     * Private, so instances come only from bind, which has already checked each child argument for
     * null.
     */
    private HolderLeftimgRight3ContentSearchResultItemBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView bookAuthor,
            @NonNull TextView bookCategory,
            @NonNull TextView bookDescription,
            @NonNull RoundImageView bookImg,
            @NonNull TextView bookRank,
            @NonNull TextView bookState,
            @NonNull TextView bookTitle,
            @NonNull RelativeLayout container) {
        this.rootLayout = rootLayout;
        this.bookAuthor = bookAuthor;
        this.bookCategory = bookCategory;
        this.bookDescription = bookDescription;
        this.bookImg = bookImg;
        this.bookRank = bookRank;
        this.bookState = bookState;
        this.bookTitle = bookTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderLeftimgRight3ContentSearchResultItemBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; when a lookup returns null, this is the id the
        // exception reports.
        int id;
        // Each lookup is nested inside the previous one's success, so any null drops out of this
        // block to the throw below without trying the later ids.
        missingId:
        {
            id = R.id.book_author;
            TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
            if (bookAuthor != null) {
                id = R.id.book_category;
                TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
                if (bookCategory != null) {
                    id = R.id.book_description;
                    TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
                    if (bookDescription != null) {
                        id = R.id.book_img;
                        // The generic lookup is cast at this assignment, so a child with this id
                        // that is not a RoundImageView fails with ClassCastException instead of
                        // the missing-view error.
                        RoundImageView bookImg = ViewBindings.findChildViewById(rootView, id);
                        if (bookImg != null) {
                            id = R.id.book_rank;
                            TextView bookRank = ViewBindings.findChildViewById(rootView, id);
                            if (bookRank != null) {
                                id = R.id.book_state;
                                TextView bookState = ViewBindings.findChildViewById(rootView, id);
                                if (bookState != null) {
                                    id = R.id.book_title;
                                    TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (bookTitle != null) {
                                        // The root itself serves as container; this cast throws
                                        // ClassCastException if the inflated root is not a
                                        // RelativeLayout.
                                        RelativeLayout container = (RelativeLayout) rootView;
                                        return new HolderLeftimgRight3ContentSearchResultItemBinding((RelativeLayout) rootView, bookAuthor, bookCategory,
                                                bookDescription, bookImg, bookRank, bookState, bookTitle,
                                                container);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if book_state is missing, id was last set to R.id.book_state, so
        // getResourceName puts that entry's full resource name into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
