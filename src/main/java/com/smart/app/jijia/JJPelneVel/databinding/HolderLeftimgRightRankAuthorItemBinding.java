/*
 * Binds an author-ranking row rooted at a RelativeLayout to its category, cover image, rank and
 * title views. bind searches book_category, book_img, book_rank and book_title in that order, then
 * builds the instance through the private constructor. The first absent id ends the search and is
 * named in a NullPointerException. The root is stored both as rootLayout and as container.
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

public final class HolderLeftimgRightRankAuthorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView bookCategory;

    @NonNull
    public final RoundImageView bookImg;

    @NonNull
    public final TextView bookRank;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final RelativeLayout container;

    private HolderLeftimgRightRankAuthorItemBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull TextView bookCategory,
            @NonNull RoundImageView bookImg,
            @NonNull TextView bookRank,
            @NonNull TextView bookTitle,
            @NonNull RelativeLayout container) {
        this.rootLayout = rootLayout;
        this.bookCategory = bookCategory;
        this.bookImg = bookImg;
        this.bookRank = bookRank;
        this.bookTitle = bookTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderLeftimgRightRankAuthorItemBinding bind(@NonNull View rootView) {
        // Updated before each search, so after a failure it still names the view that was not
        // found.
        int id;
        // The nesting means a later id is searched only after every earlier one was found.
        missingId:
        {
            id = R.id.book_category;
            TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
            if (bookCategory != null) {
                id = R.id.book_img;
                // A child with this id that is not a RoundImageView fails on this assignment with
                // ClassCastException.
                RoundImageView bookImg = ViewBindings.findChildViewById(rootView, id);
                if (bookImg != null) {
                    id = R.id.book_rank;
                    TextView bookRank = ViewBindings.findChildViewById(rootView, id);
                    if (bookRank != null) {
                        id = R.id.book_title;
                        TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
                        if (bookTitle != null) {
                            // This cast runs only after all four children are found and throws
                            // ClassCastException for a root that is not a RelativeLayout.
                            RelativeLayout container = (RelativeLayout) rootView;
                            return new HolderLeftimgRightRankAuthorItemBinding((RelativeLayout) rootView, bookCategory,
                                    bookImg, bookRank, bookTitle, container);
                        }
                    }
                }
            }
        }
        // Example: with book_img absent, id equals R.id.book_img, and book_rank and book_title are
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
