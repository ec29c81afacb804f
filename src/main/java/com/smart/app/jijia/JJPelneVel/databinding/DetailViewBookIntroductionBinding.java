/*
 * Binds the introduction layout, a LinearLayout with a shrink icon, a content text and a title
 * text, to typed fields. It offers only bind, so the owner inflates the layout and passes the root
 * in. bind looks up the three children in order and builds the binding only when all are found;
 * otherwise it throws an exception naming the first missing ID.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DetailViewBookIntroductionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView shrunkenIcon;

    @NonNull
    public final TextView introductionContent;

    @NonNull
    public final TextView introductionTitle;

    /**
     * Private; instances come only from bind, which has already checked all three views for null.
     */
    private DetailViewBookIntroductionBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView shrunkenIcon, @NonNull TextView introductionContent,
            @NonNull TextView introductionTitle) {
        this.rootView = rootView;
        this.shrunkenIcon = shrunkenIcon;
        this.introductionContent = introductionContent;
        this.introductionTitle = introductionTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires a LinearLayout root. A different ViewGroup can pass the lookups but then fails at
     * the cast on return with ClassCastException.
     */
    @NonNull
    public static DetailViewBookIntroductionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // to the error below, reporting its resource name.
        int id;
        // If the content lookup fails, for example, id stays at
        // detail_introduction_tv_introduction_content and the title lookup never runs.
        missingId: {
            id = R.id.detail_introduction_iv_shrunken;
            ImageView shrunkenIcon = ViewBindings.findChildViewById(rootView, id);
            if (shrunkenIcon == null) {
                break missingId;
            }

            id = R.id.detail_introduction_tv_introduction_content;
            TextView introductionContent = ViewBindings.findChildViewById(rootView, id);
            if (introductionContent == null) {
                break missingId;
            }

            id = R.id.detail_tv_introduction;
            TextView introductionTitle = ViewBindings.findChildViewById(rootView, id);
            if (introductionTitle == null) {
                break missingId;
            }

            return new DetailViewBookIntroductionBinding((LinearLayout) rootView, shrunkenIcon,
                    introductionContent, introductionTitle);
        }
        // The resource name of the failing ID, not its number, goes into the message so the
        // missing view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
