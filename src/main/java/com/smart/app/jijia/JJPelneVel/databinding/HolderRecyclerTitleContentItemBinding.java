/*
 * Binds a titled section whose root RelativeLayout holds a divider, a title TextView and a
 * RecyclerView. bind casts the root first, then looks up diver_line, plate_title and rv in that
 * order. It throws a NullPointerException naming the first id not found. The root is kept both as
 * rootLayout and as contentLayout.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderRecyclerTitleContentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final View diverLine;

    @NonNull
    public final TextView plateTitle;

    @NonNull
    public final RecyclerView recyclerView;

    private HolderRecyclerTitleContentItemBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout,
            @NonNull View diverLine,
            @NonNull TextView plateTitle,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.diverLine = diverLine;
        this.plateTitle = plateTitle;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderRecyclerTitleContentItemBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout throws
        // ClassCastException before any missing child is reported.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        // Updated before each lookup so the throw below reports the failing id.
        int id;
        missingId:
        {
            id = R.id.diver_line;
            View diverLine = ViewBindings.findChildViewById(rootView, id);
            if (diverLine != null) {
                id = R.id.plate_title;
                TextView plateTitle = ViewBindings.findChildViewById(rootView, id);
                if (plateTitle != null) {
                    id = R.id.rv;
                    // Assigned to RecyclerView, so a child with id rv of another type fails with
                    // ClassCastException.
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new HolderRecyclerTitleContentItemBinding((RelativeLayout) rootView, contentLayout,
                                diverLine, plateTitle, recyclerView);
                    }
                }
            }
        }
        // Example: with diver_line present but plate_title absent, the chain stops there and rv is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
