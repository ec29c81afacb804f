/*
 * Binds a category-list row rooted at a RelativeLayout to typed references for its category, cover
 * image, rank and title views. bind looks up the four children below the root in a fixed order and
 * passes them to the private constructor. When a child is absent, bind throws a
 * NullPointerException naming the first id it could not find. The root is kept as both rootLayout
 * and container.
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

public final class HolderLeftimgRightCategoryItemBinding implements ViewBinding {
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

    private HolderLeftimgRightCategoryItemBinding(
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
    public static HolderLeftimgRightCategoryItemBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress so the exception below can name it.
        int id;
        // A null at any step leaves this block and skips the remaining lookups.
        missingId:
        {
            id = R.id.book_category;
            TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
            if (bookCategory != null) {
                id = R.id.book_img;
                // Assigned to RoundImageView, so a view with this id of another type throws
                // ClassCastException here.
                RoundImageView bookImg = ViewBindings.findChildViewById(rootView, id);
                if (bookImg != null) {
                    id = R.id.book_rank;
                    TextView bookRank = ViewBindings.findChildViewById(rootView, id);
                    if (bookRank != null) {
                        id = R.id.book_title;
                        TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
                        if (bookTitle != null) {
                            // Casting the root throws ClassCastException when the layout root is
                            // not a RelativeLayout.
                            RelativeLayout container = (RelativeLayout) rootView;
                            return new HolderLeftimgRightCategoryItemBinding((RelativeLayout) rootView, bookCategory,
                                    bookImg, bookRank, bookTitle, container);
                        }
                    }
                }
            }
        }
        // Example: if book_rank and book_title are both absent, only book_rank is reported, since
        // the chain stops at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
