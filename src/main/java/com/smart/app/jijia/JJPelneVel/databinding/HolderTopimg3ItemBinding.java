/*
 * Binds a card rooted at a LinearLayout to its category text, RoundImageView cover and title text.
 * bind finds book_category, book_img and book_title in that order, then hands them to the private
 * constructor. The first absent id is named in a NullPointerException. The root doubles as
 * rootLayout and container.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderTopimg3ItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView bookCategory;

    @NonNull
    public final RoundImageView bookImg;

    @NonNull
    public final TextView bookTitle;

    @NonNull
    public final LinearLayout container;

    private HolderTopimg3ItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView bookCategory,
            @NonNull RoundImageView bookImg,
            @NonNull TextView bookTitle,
            @NonNull LinearLayout container) {
        this.rootLayout = rootLayout;
        this.bookCategory = bookCategory;
        this.bookImg = bookImg;
        this.bookTitle = bookTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderTopimg3ItemBinding bind(@NonNull View rootView) {
        // Records the id being searched so the failure message can name it.
        int id;
        missingId:
        {
            id = R.id.book_category;
            TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
            if (bookCategory != null) {
                id = R.id.book_img;
                // Assignment to RoundImageView makes a differently typed child with this id throw
                // ClassCastException.
                RoundImageView bookImg = ViewBindings.findChildViewById(rootView, id);
                if (bookImg != null) {
                    id = R.id.book_title;
                    TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
                    if (bookTitle != null) {
                        // Throws ClassCastException if the root is not a LinearLayout; this cast
                        // runs only after all three children are found.
                        LinearLayout container = (LinearLayout) rootView;
                        return new HolderTopimg3ItemBinding((LinearLayout) rootView, bookCategory, bookImg,
                                bookTitle, container);
                    }
                }
            }
        }
        // Example: with book_img absent, id equals R.id.book_img and book_title is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
