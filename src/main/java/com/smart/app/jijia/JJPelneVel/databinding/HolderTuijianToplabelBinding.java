/*
 * Binds a top label bar rooted at a RelativeLayout to four LinearLayout sections (category, find,
 * over, rank) and a divider view. bind searches category_layout, diver_line, find_layout,
 * over_layout and rank_layout in that order. The first one not found ends the search with a
 * NullPointerException naming it. After all five are found, the root is cast and stored as both
 * rootLayout and container.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderTuijianToplabelBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout categoryLayout;

    @NonNull
    public final View diverLine;

    @NonNull
    public final LinearLayout findLayout;

    @NonNull
    public final LinearLayout overLayout;

    @NonNull
    public final LinearLayout rankLayout;
    @NonNull
    public final RelativeLayout container;

    private HolderTuijianToplabelBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull LinearLayout categoryLayout,
            @NonNull View diverLine,
            @NonNull LinearLayout findLayout,
            @NonNull LinearLayout overLayout,
            @NonNull LinearLayout rankLayout,
            @NonNull RelativeLayout container) {
        this.rootLayout = rootLayout;
        this.categoryLayout = categoryLayout;
        this.diverLine = diverLine;
        this.findLayout = findLayout;
        this.overLayout = overLayout;
        this.rankLayout = rankLayout;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderTuijianToplabelBinding bind(@NonNull View rootView) {
        // Set before each search so the throw can report which id failed.
        int id;
        // Each success opens the next nested check; a null leaves the block with no further
        // searches.
        missingId:
        {
            id = R.id.category_layout;
            // Typed as LinearLayout, as are the three other sections below; a child with this id
            // of another type throws ClassCastException here.
            LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryLayout != null) {
                id = R.id.diver_line;
                View diverLine = ViewBindings.findChildViewById(rootView, id);
                if (diverLine != null) {
                    id = R.id.find_layout;
                    LinearLayout findLayout = ViewBindings.findChildViewById(rootView, id);
                    if (findLayout != null) {
                        id = R.id.over_layout;
                        LinearLayout overLayout = ViewBindings.findChildViewById(rootView, id);
                        if (overLayout != null) {
                            id = R.id.rank_layout;
                            LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
                            if (rankLayout != null) {
                                // Throws ClassCastException when the root is not a RelativeLayout.
                                RelativeLayout container = (RelativeLayout) rootView;
                                return new HolderTuijianToplabelBinding((RelativeLayout) rootView, categoryLayout,
                                        diverLine, findLayout, overLayout, rankLayout,
                                        container);
                            }
                        }
                    }
                }
            }
        }
        // Example: a layout lacking over_layout fails after three successful lookups, and the
        // message names over_layout, not rank_layout.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
