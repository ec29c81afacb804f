/*
 * Binds the chapter list screen's layout to typed fields. inflate builds the tree from
 * R.layout.detail_activity_chapter_list and passes its root to bind. bind finds eight required
 * children by ID and gives them, with the root, to the private constructor. Callers then reach the
 * title bar, the RecyclerView for the contents table and the text views through public final
 * fields, and the LinearLayout root through getRoot. No instance is built unless all eight views
 * are present; a missing one ends bind with an exception naming its resource.
 */
package com.smart.app.jijia.JJPelneVel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DetailActivityChapterListBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout statusBarBackground;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final RelativeLayout titleBar;

    /**
     * Only the list widget is bound here; any adapter or layout manager is left for the caller to
     * set after binding.
     */
    @NonNull
    public final RecyclerView contentsTable;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final TextView changeSequence;

    @NonNull
    public final TextView chapterCount;

    @NonNull
    public final RelativeLayout chapterCountLayout;

    /**
     * Reachable only from bind, which supplies non-null views; it stores them without further
     * checks.
     */
    private DetailActivityChapterListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout statusBarBackground, @NonNull ImageView titleBack,
            @NonNull RelativeLayout titleBar, @NonNull RecyclerView contentsTable,
            @NonNull TextView bookName, @NonNull TextView changeSequence,
            @NonNull TextView chapterCount, @NonNull RelativeLayout chapterCountLayout) {
        this.rootView = rootView;
        this.statusBarBackground = statusBarBackground;
        this.titleBack = titleBack;
        this.titleBar = titleBar;
        this.contentsTable = contentsTable;
        this.bookName = bookName;
        this.changeSequence = changeSequence;
        this.chapterCount = chapterCount;
        this.chapterCountLayout = chapterCountLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the root detached and without parent layout params; the caller must attach getRoot
     * itself.
     */
    @NonNull
    public static DetailActivityChapterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only supplies layout params during inflation. attachToParent true requires a
     * non-null parent, because addView is then called on it.
     */
    @NonNull
    public static DetailActivityChapterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_activity_chapter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout for the cast at the return. That cast runs after the
     * lookups, so a missing child is reported before a wrong root type.
     */
    @NonNull
    public static DetailActivityChapterListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // to the error below, reporting its resource name.
        int id;
        // id keeps the last attempted ID, so after a break it names the first view not found. For
        // example, if chapter_rl_title_bar is missing, the two earlier lookups succeed and the
        // message names that ID.
        missingId: {
            id = R.id.chapter_ll_status_bar_background;
            LinearLayout statusBarBackground = ViewBindings.findChildViewById(rootView, id);
            if (statusBarBackground == null) {
                break missingId;
            }

            id = R.id.chapter_rl_title_back;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.chapter_rl_title_bar;
            RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.detail_chapter_rv_contents_table;
            RecyclerView contentsTable = ViewBindings.findChildViewById(rootView, id);
            if (contentsTable == null) {
                break missingId;
            }

            id = R.id.detail_chapter_tv_book_name;
            TextView bookName = ViewBindings.findChildViewById(rootView, id);
            if (bookName == null) {
                break missingId;
            }

            id = R.id.detail_chapter_tv_change_sequence;
            TextView changeSequence = ViewBindings.findChildViewById(rootView, id);
            if (changeSequence == null) {
                break missingId;
            }

            id = R.id.detail_chapter_tv_chapter_count;
            TextView chapterCount = ViewBindings.findChildViewById(rootView, id);
            if (chapterCount == null) {
                break missingId;
            }

            id = R.id.detail_rl_chapter_count;
            RelativeLayout chapterCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (chapterCountLayout == null) {
                break missingId;
            }

            return new DetailActivityChapterListBinding((LinearLayout) rootView,
                    statusBarBackground, titleBack, titleBar, contentsTable, bookName,
                    changeSequence, chapterCount, chapterCountLayout);
        }
        // getResourceName gives the package-qualified name of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
