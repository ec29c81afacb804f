/*
 * Binds a shelf group summary to a row of the linear bookshelf list. initView inflates the row,
 * stores its views in fields inherited from AbsNovelGroupItemView, wires click and long-click,
 * then calls refresh, which applies text colors, the card color and a pressed/default background.
 * setData copies text fields from a ShelfGroupSummary and fills up to four cover slots, pairing
 * entries of its tags array with its books by index, or shows the empty-group image when there are
 * no books. It also marks the group new when any of its books has its checked flag set.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelGroupItemView;
import com.example.novelaarmerge.R;

import java.util.List;

import app.novel.shelf.ShelfGroupSummary;
import app.novel.shelf.ShelfItem;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelBookShelfItemInfo;
import novel.ui.NovelUtils;

/**
 * Every view field filled here is declared in the base class, so initView must assign each one
 * that setData and refresh later read; both guard each view against null.
 */
public class NovelLinearGroupItemView extends AbsNovelGroupItemView {

    public NovelLinearGroupItemView(Context context) {
        this(context, null);
    }

    public NovelLinearGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelLinearGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        // Inflating with attachToRoot true returns the root, so containerView is this view itself
        // and every lookup below searches the freshly added children.
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_group_linear_item_layout, this, true);
        coverContainer = (ViewGroup) containerView.findViewById(R.id.container);
        cardView = (RelativeCardView) containerView.findViewById(R.id.novel_cover_container);
        bgImage = (BdBaseImageView) containerView.findViewById(R.id.icon_nobook);
        // coverViews and coverIds are paired by index, and each looked-up cover is dereferenced
        // without a null check, so each id must exist in this layout.
        for (int index = 0; index < coverViews.length; index ++) {
            coverViews[index] = (NovelTemplateImageCover) containerView.findViewById(coverIds[index]);
            // Each cover gets the placeholder once here, so a slot shows it until setData supplies
            // a URL or a drawable.
            coverViews[index].setInnerDefaultImage(NovelUtils.getPlaceholderDrawable(getContext()));
        }
        // layoutViews[i] is the frame of coverViews[i]; setData hides or shows the two together.
        for (int i = 0; i < layoutViews.length; i++) {
            layoutViews[i] = containerView.findViewById(coverLayoutIds[i]);
        }
        titleView = (TextView) containerView.findViewById(R.id.group_name);
        subtitleView = (TextView) containerView.findViewById(R.id.group_auto_desc);
        stateView = (TextView) containerView.findViewById(R.id.group_desc);
        updateInfoView = (TextView) containerView.findViewById(R.id.group_novel_num);
        tagView = (NovelShelfBookCoverTagView) containerView.findViewById(R.id.iv_cover_tag);
        checkBoxView = containerView.findViewById(R.id.checkbox_layout);
        bottomView = containerView.findViewById(R.id.top_padding);
        infoBarView = containerView.findViewById(R.id.bottom_padding);
        titleView2 = (TextView) containerView.findViewById(R.id.group_novel_float);
        // Disabling font padding keeps the small count text vertically centered in its badge.
        titleView2.setIncludeFontPadding(false);
        // The row itself receives clicks and long clicks, and the handlers are this object, as set
        // up in the base class.
        containerView.setOnClickListener(this);
        containerView.setOnLongClickListener(this);
        // Only the title and the count view are grouped as modeViews.
        modeViews = new View[] { titleView, updateInfoView };
        // Offset in whole pixels for 32dp, e.g. 96 at a density of 3.0.
        slideWidth = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Colors are applied once at creation; later theme changes need another refresh call.
        refresh();
    }

    @SuppressLint("PrivateResource")
    @Override
    public void refresh() {
        Logger.debug("Night", "AbsNovelGroupItemViewonNightModeChanged");
        // isNight takes the value of isLoggedIn() and only picks the tag color below.
        boolean isNight = isLoggedIn();
        if (coverContainer != null) {
            // mutate() gives this row its own drawable state, so the states added below do not
            // change other users of the same selector resource.
            StateListDrawable drawable = (StateListDrawable) NovelUtils
                    .getResourceDrawable(R.drawable.novel_private_item_button_selector).mutate();
            // StateListDrawable uses the first matching state in order, so pressed must be added
            // before the empty state set, which matches every state.
            drawable.addState(new int[]{android.R.attr.state_pressed}, NovelUtils
                    .getResourceDrawable(R.color.GC72));
            drawable.addState(new int[]{}, NovelUtils.getResourceDrawable(R.color.GC9));
            coverContainer.setBackground(drawable);
        }
        if (cardView != null) {
            cardView.setCardBackgroundColor(NovelUtils.getResourceColor(R.color.GC12));
        }
        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }
        if (subtitleView != null) {
            subtitleView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }
        if (stateView != null) {
            stateView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }
        if (updateInfoView != null) {
            updateInfoView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }
        if (titleView2 != null) {
            titleView2.setTextColor(NovelUtils.getResourceColor(R.color.GC9));
            // The count badge is recolored only when its text view exists, using the 10dp
            // dimension and a night or day color.
            setTagBackground(R.dimen.novel_dimens_10dp, isNight ? R.color.novel_color_ee6420
                    : R.color.novel_color_ee6420_day);
        }
    }

    @Override
    public void setData(ShelfItem itemData) {
        // Any other ShelfItem type is ignored and leaves the previous binding on screen.
        if (!(itemData instanceof ShelfGroupSummary)) {
            return;
        }
        ShelfGroupSummary groupData = (ShelfGroupSummary) itemData;
        this.groupData = groupData;
        // tags holds the cover URLs, indexed the same way as books.
        String[] bookIconUrls = groupData.tags;
        List<NovelBookShelfItemInfo> books = groupData.books;
        if (titleView != null) {
            titleView.setText(groupData.coverUrl);
        }

        if (subtitleView != null) {
            // Empty or null author hides the subtitle so it takes no space, and stateView does the
            // same for lastChapter.
            if (TextUtils.isEmpty(this.groupData.author)) {
                subtitleView.setVisibility(GONE);
            } else {
                subtitleView.setVisibility(VISIBLE);
                subtitleView.setText(this.groupData.author);
            }
        }

        if (stateView != null) {
            if (TextUtils.isEmpty(this.groupData.lastChapter)) {
                stateView.setVisibility(GONE);
            } else {
                stateView.setVisibility(VISIBLE);
                stateView.setText(this.groupData.lastChapter);
            }
        }

        if (updateInfoView != null) {
            updateInfoView.setText(this.groupData.tag);
        }
        // In edit mode an empty group drops the tag text that was just set.
        if (inEditState && (books == null || books.size() == 0)) {
            if (updateInfoView != null) {
                updateInfoView.setText("");
            }
        }
        // With no tags array, the badge and cover slots keep whatever a previous setData left in
        // them.
        if (bookIconUrls == null) {
            return;
        }
        // The count badge appears only in edit mode with a positive mode, e.g. mode 3 shows "3";
        // otherwise it is removed from layout.
        if (inEditState && this.groupData.mode > 0) {
            if (titleView2 != null) {
                titleView2.setVisibility(VISIBLE);
                titleView2.setText(String.valueOf(this.groupData.mode));
            }
        } else {
            if (titleView2 != null) {
                titleView2.setVisibility(GONE);
            }
        }
        if (books != null && books.size() != 0) {
            // At most four slots are visited and never more than tags has; e.g. 3 tags and 2 books
            // show slots 0 and 1, hide slot 2, and leave slot 3 untouched.
            for (int i = 0; i < bookIconUrls.length && i < 4; i++) {
                NovelTemplateImageCover iconView = coverViews[i];
                View layout = layoutViews[i];
                // Slots past the last book become INVISIBLE, not GONE, so the grid keeps its
                // spacing.
                if (i >= books.size()) {
                    if (iconView != null) {
                        iconView.setVisibility(INVISIBLE);
                    }
                    if (layout != null) {
                        layout.setVisibility(INVISIBLE);
                    }
                } else {
                    NovelBookShelfItemInfo book = books.get(i);
                    // A book with a badge always gets the fixed text-style cover, whatever its
                    // URL.
                    if (hasBadge(book)) {
                        if (iconView != null) {
                            iconView.setImageResource(R.drawable.novel_grid_bookshelf_txt_cover);
                        }
                    } else {
                        // An empty URL falls back to the default shelf cover instead of loading an
                        // image.
                        if (TextUtils.isEmpty(bookIconUrls[i])) {
                            if (iconView != null) {
                                iconView.setInnerDefaultImage(R.drawable.novel_bookshelf_cover);
                            }
                        } else {
                            if (iconView != null) {
                                iconView.setImageURI(bookIconUrls[i]);
                            }
                        }
                    }

                    if (iconView != null) {
                        iconView.setVisibility(VISIBLE);
                    }
                    if (layout != null) {
                        layout.setVisibility(VISIBLE);
                    }
                    // The empty-group image is hidden once at least one slot holds a book.
                    if (bgImage != null) {
                        bgImage.setVisibility(GONE);
                    }
                }
            }
            // Cleared first so a flag from an earlier binding does not survive when no book is
            // marked now.
            this.groupData.setChecked(false);
            if (books.size() == 0) {
                return;
            }
            // The group is marked as new as soon as one of its books is.
            for (ShelfItem book : books) {
                if (book != null && Boolean.valueOf(book.checked)) {
                    setNew(true);
                    this.groupData.setChecked(true);
                    break;
                }
            }
        } else {
            // No books at all: only the empty-group image is shown, and every cover and frame is
            // removed from layout.
            if (bgImage != null) {
                bgImage.setVisibility(VISIBLE);
            }
            for (int i = 0; i < coverViews.length; i++) {
                NovelTemplateImageCover coverView = coverViews[i];
                if (coverView != null) {
                    coverView.setVisibility(GONE);
                }
            }
            for (int i = 0; i < layoutViews.length; i++) {
                View layoutView = layoutViews[i];
                if (layoutView != null) {
                    layoutView.setVisibility(GONE);
                }
            }
        }
    }
}
