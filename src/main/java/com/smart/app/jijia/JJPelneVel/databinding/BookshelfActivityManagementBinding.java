/*
 * Binds the bookshelf management screen layout to typed fields for a title bar, a cancel label, a
 * book list, and an action bar with remove and select-all buttons under a ConstraintLayout root.
 * inflate or inflateAndAttach builds bookshelf_activity_management and passes its root to bind.
 * bind looks up six required children in a fixed order and throws a NullPointerException naming
 * the first missing ID. A built instance therefore never holds a null view.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class BookshelfActivityManagementBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat actionBar;

    @NonNull
    public final RecyclerView booksRecycler;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final Button removeButton;

    @NonNull
    public final Button selectAllButton;

    /**
     * Root of the bound tree, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * The two Button parameters are the remove button and then the select-all button. Since both
     * have the same type, swapping them in bind would compile and wire the wrong buttons.
     */
    private BookshelfActivityManagementBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull Button button, @NonNull Button button2, @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.actionBar = linearLayoutCompat;
        this.removeButton = button;
        this.selectAllButton = button2;
        this.titleBar = relativeLayout;
        this.booksRecycler = recyclerView;
        this.cancelText = textView;
    }

    @NonNull
    public static BookshelfActivityManagementBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure it names the missing view. For
        // example, if the action bar and remove button exist but select-all does not, the message
        // names bookshelf_management_btn_select_all.
        int id = R.id.bookshelf_management_action_bar;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
        if (linearLayoutCompat != null) {
            id = R.id.bookshelf_management_btn_remove;
            Button button = (Button) ViewBindings.findChildViewById(view, id);
            if (button != null) {
                id = R.id.bookshelf_management_btn_select_all;
                Button button2 = (Button) ViewBindings.findChildViewById(view, id);
                if (button2 != null) {
                    id = R.id.bookshelf_management_rl_title_bar;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        id = R.id.bookshelf_management_rv_books;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            id = R.id.bookshelf_management_tv_cancel;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                // The root itself is cast to ConstraintLayout, so passing any
                                // other kind of view throws ClassCastException.
                                return new BookshelfActivityManagementBinding((ConstraintLayout) view, linearLayoutCompat, button, button2, relativeLayout, recyclerView, textView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the integer ID into its
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BookshelfActivityManagementBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static BookshelfActivityManagementBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent supplies layout params, while attachToRoot stays false so the flag below
        // decides attachment.
        View inflate = layoutInflater.inflate(R.layout.bookshelf_activity_management, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        // The view is attached before bind, so a missing child throws after the view is already in
        // the parent.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
