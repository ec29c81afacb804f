/*
 * Binds an ad row rooted at a LinearLayout to a FrameLayout for ad content plus two divider views.
 * bind finds the children in the order ad_container, diver_line, diver_line_blod. It throws a
 * NullPointerException naming the first one it cannot find. The root is kept as both rootLayout
 * and container.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderPlateAdItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View diverLine;

    @NonNull
    public final View diverLineBold;

    private HolderPlateAdItemBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull FrameLayout adContainer,
            @NonNull LinearLayout container,
            @NonNull View diverLine,
            @NonNull View diverLineBold) {
        this.rootLayout = rootLayout;
        this.adContainer = adContainer;
        this.container = container;
        this.diverLine = diverLine;
        this.diverLineBold = diverLineBold;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderPlateAdItemBinding bind(@NonNull View rootView) {
        // Holds the last id attempted; it names the missing view in the exception.
        int id;
        missingId:
        {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer != null) {
                // The root cast runs after ad_container is found but before the divider lookups,
                // so a root that is not a LinearLayout fails here with ClassCastException even if
                // a divider is also missing.
                LinearLayout container = (LinearLayout) rootView;
                id = R.id.diver_line;
                View diverLine = ViewBindings.findChildViewById(rootView, id);
                if (diverLine != null) {
                    id = R.id.diver_line_blod;
                    View diverLineBold = ViewBindings.findChildViewById(rootView, id);
                    if (diverLineBold != null) {
                        return new HolderPlateAdItemBinding((LinearLayout) rootView, adContainer, container,
                                diverLine, diverLineBold);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds that lookup's resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
