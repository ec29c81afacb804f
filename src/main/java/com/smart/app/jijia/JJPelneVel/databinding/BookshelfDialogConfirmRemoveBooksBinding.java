/*
 * Binds the remove-books confirmation layout to two TextView fields, cancel and confirm, under a
 * ConstraintLayout root. inflate or inflateAndAttach builds bookshelf_dialog_confirm_remove_books
 * and passes the root to bind. bind looks up both IDs and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfDialogConfirmRemoveBooksBinding implements ViewBinding {

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both labels are TextViews, so the argument order in bind, cancel then confirm, is the only
     * thing keeping them apart.
     */
    private BookshelfDialogConfirmRemoveBooksBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cancelText = textView;
        this.confirmText = textView2;
    }

    @NonNull
    public static BookshelfDialogConfirmRemoveBooksBinding bind(@NonNull View view) {
        // id tracks the current lookup, so a missing confirm label is reported by its own ID.
        int id = R.id.bookshelf_remove_tv_cancel;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.bookshelf_remove_tv_confirm;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // The root itself is cast to ConstraintLayout, so any other kind of root throws
                // ClassCastException.
                return new BookshelfDialogConfirmRemoveBooksBinding((ConstraintLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BookshelfDialogConfirmRemoveBooksBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static BookshelfDialogConfirmRemoveBooksBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params only; attachment depends on the flag below.
        View inflate = layoutInflater.inflate(R.layout.bookshelf_dialog_confirm_remove_books, viewGroup, false);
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
