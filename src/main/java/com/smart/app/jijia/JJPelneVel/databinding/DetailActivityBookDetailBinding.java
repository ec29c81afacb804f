/*
 * Binds the book detail screen's layout to typed fields. inflate builds the view tree from
 * R.layout.detail_activity_book_detail and hands its root to bind. bind looks up twenty-six
 * required children by ID and passes them, with the root, to the private constructor. Callers then
 * read each view through a final public field and the root through getRoot, with no ID lookups of
 * their own. An instance exists only when every required view was found; otherwise bind throws
 * before any object is built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.smart.app.jijia.freenovel.detail.BookIntroductionView;
import com.smart.app.jijia.novel.widget.RoundImageView;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

public final class DetailActivityBookDetailBinding implements ViewBinding {
    /**
     * Outermost view of the inflated layout, returned by getRoot; it is the same object that
     * novelRoot holds.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Custom view class from the detail package, bound like the platform views; bind fails if its
     * ID is absent from the layout.
     */
    @NonNull
    public final BookIntroductionView bookIntroduction;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView btnRead;

    @NonNull
    public final ImageView ivChapters;

    @NonNull
    public final ImageView ivPutInShelf;

    @NonNull
    public final LinearLayout llNovelCategory;

    @NonNull
    public final LinearLayout llPutInBookshelf;

    @NonNull
    public final LinearLayout llRead;

    /**
     * Typed as a plain View because bind asks for nothing more specific at this ID.
     */
    @NonNull
    public final View readDivider;

    /**
     * Custom image view type; the view found under detail_riv_novel_cover must be assignable to
     * it.
     */
    @NonNull
    public final RoundImageView novelCover;

    @NonNull
    public final RelativeLayout chaptersLayout;

    @NonNull
    public final RelativeLayout novelLayout;

    /**
     * Not looked up by ID: bind fills it by casting the root, so it always refers to the same
     * object as rootView.
     */
    @NonNull
    public final RelativeLayout novelRoot;

    @NonNull
    public final TextView bookCategory;

    @NonNull
    public final TextView bookState;

    @NonNull
    public final TextView chapterName;

    @NonNull
    public final TextView chaptersTitle;

    @NonNull
    public final TextView novelAuthor;

    @NonNull
    public final TextView novelCategoryText;

    @NonNull
    public final TextView novelState;

    @NonNull
    public final TextView novelTitle;

    @NonNull
    public final TextView wordCount;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView previewTitle;

    @NonNull
    public final TextView putInShelfText;

    @NonNull
    public final RelativeLayout continueReadingLayout;

    @NonNull
    public final TextView expansionText;

    /**
     * Private, so instances come only from bind, which passes non-null views; the constructor only
     * stores the references and does no lookup or checking of its own.
     */
    private DetailActivityBookDetailBinding(@NonNull RelativeLayout rootView,
            @NonNull BookIntroductionView bookIntroduction, @NonNull ImageView btnBack,
            @NonNull TextView btnRead, @NonNull ImageView ivChapters,
            @NonNull ImageView ivPutInShelf, @NonNull LinearLayout llNovelCategory,
            @NonNull LinearLayout llPutInBookshelf, @NonNull LinearLayout llRead,
            @NonNull View readDivider, @NonNull RoundImageView novelCover,
            @NonNull RelativeLayout chaptersLayout, @NonNull RelativeLayout novelLayout,
            @NonNull RelativeLayout novelRoot, @NonNull TextView bookCategory,
            @NonNull TextView bookState, @NonNull TextView chapterName,
            @NonNull TextView chaptersTitle, @NonNull TextView novelAuthor,
            @NonNull TextView novelCategoryText, @NonNull TextView novelState,
            @NonNull TextView novelTitle, @NonNull TextView wordCount,
            @NonNull TextView previewText, @NonNull TextView previewTitle,
            @NonNull TextView putInShelfText, @NonNull RelativeLayout continueReadingLayout,
            @NonNull TextView expansionText) {
        this.rootView = rootView;
        this.bookIntroduction = bookIntroduction;
        this.btnBack = btnBack;
        this.btnRead = btnRead;
        this.ivChapters = ivChapters;
        this.ivPutInShelf = ivPutInShelf;
        this.llNovelCategory = llNovelCategory;
        this.llPutInBookshelf = llPutInBookshelf;
        this.llRead = llRead;
        this.readDivider = readDivider;
        this.novelCover = novelCover;
        this.chaptersLayout = chaptersLayout;
        this.novelLayout = novelLayout;
        this.novelRoot = novelRoot;
        this.bookCategory = bookCategory;
        this.bookState = bookState;
        this.chapterName = chapterName;
        this.chaptersTitle = chaptersTitle;
        this.novelAuthor = novelAuthor;
        this.novelCategoryText = novelCategoryText;
        this.novelState = novelState;
        this.novelTitle = novelTitle;
        this.wordCount = wordCount;
        this.previewText = previewText;
        this.previewTitle = previewTitle;
        this.putInShelfText = putInShelfText;
        this.continueReadingLayout = continueReadingLayout;
        this.expansionText = expansionText;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, matching the cast bind applies to the
     * root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and stays detached; the
     * caller must attach getRoot itself.
     */
    @NonNull
    public static DetailActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so a given parent only supplies layout params. Attaching
     * happens through addView when attachToParent is true, and that case needs a non-null parent
     * because addView is called on it.
     */
    @NonNull
    public static DetailActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.detail_activity_book_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout that lacks any required ID makes bind throw here, so no half-filled binding is
        // returned.
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere. rootView must be a RelativeLayout or the casts
     * throw ClassCastException, and a root that is not a ViewGroup finds no children, so the first
     * lookup already fails.
     */
    @NonNull
    public static DetailActivityBookDetailBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out
        // to the error below, reporting its resource name.
        int id;
        // Each path through this block either returns a complete binding or breaks with id holding
        // the lookup that failed. For example, if detail_btn_back is absent, the first lookup
        // succeeds, id is R.id.detail_btn_back at the break, and the remaining lookups never run.
        missingId: {
            id = R.id.detail_biv_introduction;
            BookIntroductionView bookIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (bookIntroduction == null) {
                break missingId;
            }

            id = R.id.detail_btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.detail_btn_read;
            TextView btnRead = ViewBindings.findChildViewById(rootView, id);
            if (btnRead == null) {
                break missingId;
            }

            id = R.id.detail_iv_chapters;
            ImageView ivChapters = ViewBindings.findChildViewById(rootView, id);
            if (ivChapters == null) {
                break missingId;
            }

            id = R.id.detail_iv_put_in_shelf;
            ImageView ivPutInShelf = ViewBindings.findChildViewById(rootView, id);
            if (ivPutInShelf == null) {
                break missingId;
            }

            id = R.id.detail_ll_novel_category;
            LinearLayout llNovelCategory = ViewBindings.findChildViewById(rootView, id);
            if (llNovelCategory == null) {
                break missingId;
            }

            id = R.id.detail_ll_put_in_bookshelf;
            LinearLayout llPutInBookshelf = ViewBindings.findChildViewById(rootView, id);
            if (llPutInBookshelf == null) {
                break missingId;
            }

            id = R.id.detail_ll_read;
            LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
            if (llRead == null) {
                break missingId;
            }

            id = R.id.detail_read_v_divider;
            View readDivider = ViewBindings.findChildViewById(rootView, id);
            if (readDivider == null) {
                break missingId;
            }

            id = R.id.detail_riv_novel_cover;
            RoundImageView novelCover = ViewBindings.findChildViewById(rootView, id);
            if (novelCover == null) {
                break missingId;
            }

            id = R.id.detail_rl_chapters;
            RelativeLayout chaptersLayout = ViewBindings.findChildViewById(rootView, id);
            if (chaptersLayout == null) {
                break missingId;
            }

            id = R.id.detail_rl_novel;
            RelativeLayout novelLayout = ViewBindings.findChildViewById(rootView, id);
            if (novelLayout == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because the lookup helper searches
            // beneath rootView and would not match the root itself; this throws ClassCastException
            // if the root is another type.
            RelativeLayout novelRoot = (RelativeLayout) rootView;

            id = R.id.detail_tv_book_category;
            TextView bookCategory = ViewBindings.findChildViewById(rootView, id);
            if (bookCategory == null) {
                break missingId;
            }

            id = R.id.detail_tv_book_state;
            TextView bookState = ViewBindings.findChildViewById(rootView, id);
            if (bookState == null) {
                break missingId;
            }

            id = R.id.detail_tv_chapter_name;
            TextView chapterName = ViewBindings.findChildViewById(rootView, id);
            if (chapterName == null) {
                break missingId;
            }

            id = R.id.detail_tv_chapters_title;
            TextView chaptersTitle = ViewBindings.findChildViewById(rootView, id);
            if (chaptersTitle == null) {
                break missingId;
            }

            id = R.id.detail_tv_novel_author;
            TextView novelAuthor = ViewBindings.findChildViewById(rootView, id);
            if (novelAuthor == null) {
                break missingId;
            }

            id = R.id.detail_tv_novel_category;
            TextView novelCategoryText = ViewBindings.findChildViewById(rootView, id);
            if (novelCategoryText == null) {
                break missingId;
            }

            id = R.id.detail_tv_novel_state;
            TextView novelState = ViewBindings.findChildViewById(rootView, id);
            if (novelState == null) {
                break missingId;
            }

            id = R.id.detail_tv_novel_title;
            TextView novelTitle = ViewBindings.findChildViewById(rootView, id);
            if (novelTitle == null) {
                break missingId;
            }

            id = R.id.detail_tv_novel_wordCount;
            TextView wordCount = ViewBindings.findChildViewById(rootView, id);
            if (wordCount == null) {
                break missingId;
            }

            id = R.id.detail_tv_preview_text;
            TextView previewText = ViewBindings.findChildViewById(rootView, id);
            if (previewText == null) {
                break missingId;
            }

            id = R.id.detail_tv_preview_title;
            TextView previewTitle = ViewBindings.findChildViewById(rootView, id);
            if (previewTitle == null) {
                break missingId;
            }

            id = R.id.detail_tv_put_in_shelf;
            TextView putInShelfText = ViewBindings.findChildViewById(rootView, id);
            if (putInShelfText == null) {
                break missingId;
            }

            id = R.id.detail_view_rv_continue_reading;
            RelativeLayout continueReadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (continueReadingLayout == null) {
                break missingId;
            }

            id = R.id.detail_view_tv_expansion;
            TextView expansionText = ViewBindings.findChildViewById(rootView, id);
            if (expansionText == null) {
                break missingId;
            }

            // Reached only after all twenty-six lookups returned non-null; rootView is passed
            // twice, once as the root and once as novelRoot.
            return new DetailActivityBookDetailBinding((RelativeLayout) rootView, bookIntroduction,
                    btnBack, btnRead, ivChapters, ivPutInShelf, llNovelCategory, llPutInBookshelf,
                    llRead, readDivider, novelCover, chaptersLayout, novelLayout, novelRoot,
                    bookCategory, bookState, chapterName, chaptersTitle, novelAuthor,
                    novelCategoryText, novelState, novelTitle, wordCount, previewText, previewTitle,
                    putInShelfText, continueReadingLayout, expansionText);
        }
        // Converts the numeric ID into its package-qualified resource name so the message names
        // the view; this local String is separate from the block label of the same name.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so inflate and bind pass it on without declaring it; it means the layout and
        // this binding disagree on a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
