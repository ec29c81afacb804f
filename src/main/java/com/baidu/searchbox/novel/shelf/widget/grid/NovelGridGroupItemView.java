/*
 * Builds the grid-mode shelf cell for a group of books and fills it from a ShelfGroupSummary.
 * initView inflates the layout, fills the inherited coverViews and layoutViews arrays from the
 * parallel id arrays, sends click and long-click to this view, and ends with refresh for colors.
 * setData writes the group name and count, shows an edit-mode number badge, then either shows an
 * empty-group image or fills up to four cover slots from groupData.tags matched by index to
 * groupData.books. It finishes by marking the group new when any of its books is new.
 */
package com.baidu.searchbox.novel.shelf.widget.grid;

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

public class NovelGridGroupItemView extends AbsNovelGroupItemView {

    public NovelGridGroupItemView(Context context) {
        this(context, null);
    }

    public NovelGridGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelGridGroupItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Context context) {
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_group_grid_item_layout, this, true);
        coverContainer = (ViewGroup) containerView.findViewById(R.id.container);
        cardView = (RelativeCardView) containerView.findViewById(R.id.novel_cover_container);
        bgImage = (BdBaseImageView) containerView.findViewById(R.id.icon_nobook);

        // coverViews and coverIds are walked with the same index, so coverIds must be at least as
        // long as coverViews. Each id must also resolve in the layout, because the default image
        // is set without a null check.
        for (int i = 0; i < coverViews.length; i++) {
            coverViews[i] = (NovelTemplateImageCover) containerView.findViewById(coverIds[i]);
            coverViews[i].setInnerDefaultImage(NovelUtils.getPlaceholderDrawable(getContext()));
        }

        // layoutViews and coverLayoutIds are walked with the same index, so coverLayoutIds must be
        // at least as long.
        for (int i = 0; i < layoutViews.length; i++) {
            layoutViews[i] = containerView.findViewById(coverLayoutIds[i]);
        }

        titleView = (TextView) containerView.findViewById(R.id.group_name);
        updateInfoView = (TextView) containerView.findViewById(R.id.group_novel_num);
        tagView = (NovelShelfBookCoverTagView) containerView.findViewById(R.id.iv_cover_tag);
        bottomView = containerView.findViewById(R.id.bottom_padding);
        titleView2 = (TextView) containerView.findViewById(R.id.group_novel_float);
        // The text is dereferenced here without a null check, so the layout must contain
        // group_novel_float, even though later code guards titleView2.
        titleView2.setIncludeFontPadding(false);

        containerView.setOnClickListener(this);
        containerView.setOnLongClickListener(this);
        modeViews = new View[] {
                titleView,
                updateInfoView
        };
        slideWidth = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_0dp);

        refresh();

    }

    @Override
    @SuppressLint("PrivateResource")
    public void refresh() {
        Logger.logDebug("Night", "AbsNovelGroupItemView" + "onNightModeChanged");

        // The login state is read once per refresh and only chooses the tag background color:
        // novel_color_ee6420 when logged in, otherwise its _day variant.
        final boolean isLogin = isLoggedIn();
        if (coverContainer != null) {
            StateListDrawable listDrawable = (StateListDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_private_item_button_selector);
            listDrawable.addState(new int[] {android.R.attr.state_pressed}, NovelUtils.getResourceDrawable(R.color.GC72));
            listDrawable.addState(new int[] {}, NovelUtils.getResourceDrawable(R.color.GC9));
            coverContainer.setBackground(listDrawable);
        }

        if (cardView != null) {
            cardView.setCardBackgroundColor(NovelUtils.getResourceColor(R.color.GC12));
        }

        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }

        if (updateInfoView != null) {
            updateInfoView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }

        if (titleView2 != null) {
            titleView2.setTextColor(NovelUtils.getResourceColor(R.color.GC9));
            // The tag background is set only inside this check, so it is skipped when titleView2
            // is absent.
            setTagBackground(R.dimen.novel_dimens_10dp, isLogin ? R.color.novel_color_ee6420 : R.color.novel_color_ee6420_day);
        }
    }

    @Override
    public void setData(ShelfItem newData) {
        if (!(newData instanceof ShelfGroupSummary)) {
            return;
        }
        groupData = (ShelfGroupSummary) newData;
        // The tags hold cover URLs and are matched to books by position: tag i is the cover for
        // book i.
        String[] covers = groupData.tags;
        List<NovelBookShelfItemInfo> booksList = groupData.books;

        if (titleView != null) {
            titleView.setText(groupData.name);
        }

        if (updateInfoView != null) {
            updateInfoView.setText(groupData.countText);
        }

        // In edit state an empty or null book list clears the count text that was just written
        // from countText.
        if (inEditState) {
            // 编辑状态，空分组不显示小说本数
            if (booksList == null || booksList.size() == 0) {
                if (updateInfoView != null) {
                    updateInfoView.setText("");
                }
            }
        }

        // Null tags return before the badge, cover and new-mark logic, so those views keep their
        // earlier state.
        if (covers == null) {
            return;
        }

        // The badge shows only in edit state when mode is positive; for example, mode 3 displays
        // "3".
        if (inEditState && groupData.mode > 0) {
            if (titleView2 != null) {
                titleView2.setVisibility(View.VISIBLE);
                titleView2.setText(String.valueOf(groupData.mode));
            }
        } else {
            if (titleView2 != null) {
                titleView2.setVisibility(View.GONE);
            }
        }

        // An empty group shows bgImage and hides every slot with GONE, then returns without
        // resetting hasNewBook.
        if (booksList == null || booksList.size() == 0) {
            if (bgImage != null) {
                bgImage.setVisibility(View.VISIBLE);
            }

            for (int i = 0; i < coverViews.length; i++) {
                if (coverViews[i] != null) {
                    coverViews[i].setVisibility(View.GONE);
                }
            }

            for (int i = 0; i < layoutViews.length; i++) {
                if (layoutViews[i] != null) {
                    layoutViews[i].setVisibility(View.GONE);
                }
            }
            return;
        }

        // At most four slots are filled, and never more than there are tags, so coverViews and
        // layoutViews need at least min(covers.length, 4) entries. Slots past the book count turn
        // INVISIBLE and keep their space; for example, 2 books and 4 tags fill slots 0 and 1 and
        // blank slots 2 and 3. Slots at or beyond covers.length are not touched.
        for (int i = 0; i < covers.length && i < 4; i++) {
            NovelTemplateImageCover coverImageView = coverViews[i];
            View coverLayout = layoutViews[i];
            if (i >= booksList.size()) {
                if (coverImageView != null) {
                    coverImageView.setVisibility(View.INVISIBLE);
                }
                if (coverLayout != null) {
                    coverLayout.setVisibility(View.INVISIBLE);
                }
                continue;
            }

            // Per slot the cover is chosen as: a badged book gets the txt cover, an empty tag gets
            // the default bookshelf cover image, and otherwise the tag URL is loaded.
            boolean showTxtTipDrawable = hasBadge(booksList.get(i));
            if (showTxtTipDrawable) {
                if (coverImageView != null) {
                    int resId = R.drawable.novel_grid_bookshelf_txt_cover;
                    coverImageView.setImageResource(resId);
                }
            } else {
                if (TextUtils.isEmpty(covers[i])) {
                    if (coverImageView != null) {
                        coverImageView.setInnerDefaultImage(R.drawable.novel_bookshelf_cover);
                    }
                } else if (coverImageView != null) {
                    coverImageView.setImageURI(covers[i]);
                }
            }
            if (coverImageView != null) {
                coverImageView.setVisibility(View.VISIBLE);
                coverImageView.setStrokeColor(NovelUtils.getResourceColor(R.color.GC59));
            }
            if (coverLayout != null) {
                coverLayout.setVisibility(View.VISIBLE);
            }

            // bgImage is hidden as soon as a slot holds a book, so it stays visible only when no
            // slot was filled.
            if (bgImage != null) {
                bgImage.setVisibility(View.GONE);
            }
        }

        // 分组内任一本书为新时，分组也标记为新
        groupData.hasNewBook = false;
        if (booksList.size() == 0) {
            return;
        }

        // Null entries are skipped. The first new book calls setNew(true) and sets the group flag
        // that was reset to false just above, and the loop stops there.
        for (NovelBookShelfItemInfo info : booksList) {
            if (info == null) {
                continue;
            }
            if (Boolean.valueOf(info.hasNewBook)) {
                setNew(true);
                groupData.hasNewBook = true;
                break;
            }
        }

    }

}
