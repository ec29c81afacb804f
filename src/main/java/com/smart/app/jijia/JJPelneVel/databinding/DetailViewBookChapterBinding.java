/*
 * Binds one chapter row, a ConstraintLayout holding a chapter-name text and a VIP text, to typed
 * fields. It has no inflate methods, so the caller inflates the row and passes the root to bind.
 * bind fails with a NullPointerException naming the first of its two IDs that it cannot find.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DetailViewBookChapterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final TextView vipText;

    /**
     * Private; only bind creates instances, and only after both lookups succeed.
     */
    private DetailViewBookChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView chapterName, @NonNull TextView vipText) {
        this.rootView = rootView;
        this.chapterName = chapterName;
        this.vipText = vipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout, or the cast at the return throws ClassCastException
     * once the lookups pass.
     */
    @NonNull
    public static DetailViewBookChapterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // to the error below, reporting its resource name.
        int id;
        missingId: {
            id = R.id.detail_chapter_tv_name;
            TextView chapterName = ViewBindings.findChildViewById(rootView, id);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.detail_chapter_tv_vip;
            TextView vipText = ViewBindings.findChildViewById(rootView, id);
            if (vipText == null) {
                break missingId;
            }

            return new DetailViewBookChapterBinding((ConstraintLayout) rootView, chapterName,
                    vipText);
        }
        // id still holds the failing ID, either detail_chapter_tv_name or detail_chapter_tv_vip,
        // because each is assigned just before its own lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
