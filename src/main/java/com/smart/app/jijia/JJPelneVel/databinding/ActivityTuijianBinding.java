/*
 * Binds the tuijian screen layout to typed fields for an error page, a back button, a list and a
 * top bar under a LinearLayout root. inflate or inflateAndAttach builds activity_tuijian and
 * passes its root to bind. bind looks up the four children in order and throws a
 * NullPointerException naming the first missing ID, so every field of a built instance is
 * non-null.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.novel.widget.PageErrorView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class ActivityTuijianBinding implements ViewBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final PageErrorView errorPage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout topAction;

    /**
     * The order here differs from the field order above, and bind must pass its arguments in this
     * order.
     */
    private ActivityTuijianBinding(@NonNull LinearLayout linearLayout, @NonNull PageErrorView pageErrorView, @NonNull ImageButton imageButton, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = linearLayout;
        this.errorPage = pageErrorView;
        this.backButton = imageButton;
        this.recyclerView = recyclerView;
        this.topAction = relativeLayout;
    }

    @NonNull
    public static ActivityTuijianBinding bind(@NonNull View view) {
        // id follows each lookup, so if errorPage is found but gender_back is not, the exception
        // names gender_back.
        int id = R.id.errorPage;
        PageErrorView pageErrorView = (PageErrorView) ViewBindings.findChildViewById(view, id);
        if (pageErrorView != null) {
            // The back button is looked up under gender_back, not under an ID matching its field
            // name.
            id = R.id.gender_back;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.rv;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.top_action;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                    if (relativeLayout != null) {
                        // The root itself is cast to LinearLayout, so passing any other kind of
                        // view throws ClassCastException.
                        return new ActivityTuijianBinding((LinearLayout) view, pageErrorView, imageButton, recyclerView, relativeLayout);
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityTuijianBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateAndAttach(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityTuijianBinding inflateAndAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given only for layout params; attaching is left to the flag below.
        View inflate = layoutInflater.inflate(R.layout.activity_tuijian, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
