/*
 * Binds a LinearLayout-rooted card to typed references for its category TextView, RoundImageView
 * cover and title TextView. bind looks up book_category, book_img and book_title in sequence and
 * builds the instance only when all three exist. Otherwise it throws a NullPointerException naming
 * the first missing id. The root is stored as both rootLayout and container.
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

public final class HolderTopimg4ItemBinding implements ViewBinding {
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

    private HolderTopimg4ItemBinding(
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
    public static HolderTopimg4ItemBinding bind(@NonNull View rootView) {
        // Set to each id just before its lookup; the throw below reads whichever was last set.
        int id;
        // A null from any lookup exits this block, skipping later lookups.
        missingId:
        {
            id = R.id.book_category;
            TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
            if (bookCategory != null) {
                id = R.id.book_img;
                // The generic result is cast here, so a child with this id that is not a
                // RoundImageView throws ClassCastException.
                RoundImageView bookImg = ViewBindings.findChildViewById(rootView, id);
                if (bookImg != null) {
                    id = R.id.book_title;
                    TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
                    if (bookTitle != null) {
                        // Throws ClassCastException for a root that is not a LinearLayout.
                        LinearLayout container = (LinearLayout) rootView;
                        return new HolderTopimg4ItemBinding((LinearLayout) rootView, bookCategory, bookImg,
                                bookTitle, container);
                    }
                }
            }
        }
        // Example: if book_category is absent, no other lookup runs and the message names
        // book_category.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
