/*
 * Binds a rank heading row rooted at a LinearLayout to its single title TextView. bind throws a
 * NullPointerException naming rank_title when that child is absent. The root is held as both
 * rootLayout and container.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderRankTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView rankTitle;

    @NonNull
    public final LinearLayout container;

    private HolderRankTitleBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView rankTitle,
            @NonNull LinearLayout container) {
        this.rootLayout = rootLayout;
        this.rankTitle = rankTitle;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderRankTitleBinding bind(@NonNull View rootView) {
        // With only one lookup there is no labeled block; id stays fixed for the message below.
        int id = R.id.rank_title;
        TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
        if (rankTitle != null) {
            // Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout container = (LinearLayout) rootView;
            return new HolderRankTitleBinding((LinearLayout) rootView, rankTitle, container);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
