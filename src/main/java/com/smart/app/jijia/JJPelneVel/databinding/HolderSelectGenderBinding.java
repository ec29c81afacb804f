/*
 * Binds a gender-choice panel rooted at a RelativeLayout to a close image, a divider, female and
 * male images, a LinearLayout selector and a title TextView. bind looks up close, diver_line,
 * fmale_view, gender_select, gender_title and male_view in that order. It passes the results to
 * the private constructor. The first absent id stops the chain and is named in a
 * NullPointerException. The root is exposed only through getRoot, with no separate container
 * field.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class HolderSelectGenderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final View diverLine;

    @NonNull
    public final ImageView femaleView;

    @NonNull
    public final LinearLayout genderSelect;

    @NonNull
    public final TextView genderTitle;

    @NonNull
    public final ImageView maleView;

    private HolderSelectGenderBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull ImageView closeView,
            @NonNull View diverLine,
            @NonNull ImageView femaleView,
            @NonNull LinearLayout genderSelect,
            @NonNull TextView genderTitle,
            @NonNull ImageView maleView) {
        this.rootLayout = rootLayout;
        this.closeView = closeView;
        this.diverLine = diverLine;
        this.femaleView = femaleView;
        this.genderSelect = genderSelect;
        this.genderTitle = genderTitle;
        this.maleView = maleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static HolderSelectGenderBinding bind(@NonNull View rootView) {
        // Holds the id just tried; the exception reads it after the chain fails.
        int id;
        // Six nested checks; a null at any depth drops to the throw without any later lookups.
        missingId:
        {
            id = R.id.close;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView != null) {
                id = R.id.diver_line;
                View diverLine = ViewBindings.findChildViewById(rootView, id);
                if (diverLine != null) {
                    // The femaleView field is filled from the resource named fmale_view, so the
                    // layout must keep that exact id.
                    id = R.id.fmale_view;
                    ImageView femaleView = ViewBindings.findChildViewById(rootView, id);
                    if (femaleView != null) {
                        id = R.id.gender_select;
                        // Typed as LinearLayout, so a child with this id of another view type
                        // throws ClassCastException on assignment.
                        LinearLayout genderSelect = ViewBindings.findChildViewById(rootView, id);
                        if (genderSelect != null) {
                            id = R.id.gender_title;
                            TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
                            if (genderTitle != null) {
                                id = R.id.male_view;
                                ImageView maleView = ViewBindings.findChildViewById(rootView, id);
                                if (maleView != null) {
                                    // The root cast throws ClassCastException if the layout root
                                    // is not a RelativeLayout.
                                    return new HolderSelectGenderBinding((RelativeLayout) rootView, closeView,
                                            diverLine, femaleView, genderSelect, genderTitle,
                                            maleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only male_view is missing, the five earlier lookups succeed and the message
        // names male_view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
