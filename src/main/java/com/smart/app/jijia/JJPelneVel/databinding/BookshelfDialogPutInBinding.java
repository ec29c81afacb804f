/*
 * Binds the put-in dialog layout to an ad container and two TextView choices, no and yes, under a
 * ConstraintLayout root. inflate or inflateAndAttach builds bookshelf_dialog_put_in and passes the
 * root to bind. bind looks up the three children in order and throws a NullPointerException naming
 * the first missing ID, so every field of a built instance is non-null.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfDialogPutInBinding implements ViewBinding {

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final TextView noText;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView yesText;

    /**
     * noText comes before yesText; both are TextViews, so the order used in bind must match.
     */
    private BookshelfDialogPutInBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.adContainer = linearLayout;
        this.noText = textView;
        this.yesText = textView2;
    }

    @NonNull
    public static BookshelfDialogPutInBinding bind(@NonNull View view) {
        // id follows each lookup; if the container is found but bookshelf_put_no is not, the
        // exception names bookshelf_put_no.
        int id = R.id.bookshelf_put_ad_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            id = R.id.bookshelf_put_no;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.bookshelf_put_yes;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    // The root itself is cast to ConstraintLayout, so any other kind of root
                    // throws ClassCastException.
                    return new BookshelfDialogPutInBinding((ConstraintLayout) view, linearLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BookshelfDialogPutInBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static BookshelfDialogPutInBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params while attachment waits for the flag below.
        View inflate = layoutInflater.inflate(R.layout.bookshelf_dialog_put_in, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
