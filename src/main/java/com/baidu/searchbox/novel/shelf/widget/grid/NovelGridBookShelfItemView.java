/*
 * Builds the grid-mode shelf cell for a single book and fills it from a NovelBookShelfItemInfo.
 * initView inflates the layout, caches every child view in the inherited fields, routes click and
 * long-click on the container to this view, and ends by calling refresh so theme colors and
 * drawables land on views that already exist. setData picks a cover, updates the play state, then
 * builds the subtitle from a chapter count and the furthest known reading position, before handing
 * off to the inherited download and status updaters. setShowCheckBox switches the cell's mode when
 * the selection checkbox is toggled.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.ShelfItemLottieView;
import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfItemView;
import com.example.novelaarmerge.R;

import reader.playback.ReaderState;
import app.novel.shelf.ShelfItem;
import app.novel.tasks.Logger;
import app.novel.tasks.NovelBookShelfItemInfo;
import novel.ui.NovelUtils;

/**
 * 书架格子布局模式中单本阅读的具体条目子类View
 */
public class NovelGridBookShelfItemView extends AbsNovelBookShelfItemView {

    public NovelGridBookShelfItemView(Context context) {
        this(context, null);
    }

    public NovelGridBookShelfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelGridBookShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView(Context context) {
        containerView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_grid_item_layout, this, true);
        coverContainer = (ViewGroup) containerView.findViewById(R.id.container);
        coverView = (NovelTemplateImageCover) containerView.findViewById(R.id.novel_cover);
        // The cover gets the shared placeholder as its default image before any book data is
        // bound.
        coverView.setInnerDefaultImage(NovelUtils.getPlaceholderDrawable(getContext()));

        titleView = (TextView) containerView.findViewById(R.id.novel_line_one);
        subtitleView = (TextView) containerView.findViewById(R.id.novel_line_two);

        tagView = (NovelShelfBookCoverTagView) containerView.findViewById(R.id.iv_cover_tag);

        checkBoxView = containerView.findViewById(R.id.checkbox_layout);
        checkBox = (DownloadCheckBox) containerView.findViewById(R.id.checkbox);
        bottomView = containerView.findViewById(R.id.bottom_padding);
        updateView = (TextView) containerView.findViewById(R.id.offline_mark);
        statusView = (TextView) containerView.findViewById(R.id.recommend_mark);
        playStateLayout = (FrameLayout) containerView.findViewById(R.id.shelf_item_tts_fl_container);
        playingLottieView = (ShelfItemLottieView) containerView.findViewById(R.id.shelf_item_cover_video_lottie);
        playIconView = (ImageView) containerView.findViewById(R.id.shelf_item_cover_video_sign);

        containerView.setOnClickListener(this);
        containerView.setOnLongClickListener(this);
        // Only the title is listed in modeViews here, whereas the group cell also lists its count
        // view.
        modeViews = new View[] {
                titleView
        };
        slideWidth = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_0dp);

        coverView.setStrokeColor(NovelUtils.getResourceColor(R.color.GC59));

        // Called last so that every cached reference is already assigned; refresh also null-checks
        // each view, so it can be called again later without initView.
        refresh();

    }

    @Override
    @SuppressLint("PrivateResource")
    public void refresh() {
        Logger.logDebug("Night", "AbsNovelBookShelfItemView" + "onNightModeChanged");

        if (coverContainer != null) {
            // The pressed entry is added before the empty state set because a StateListDrawable
            // uses the first matching entry, and the empty set matches every state, so reversing
            // the order would hide the pressed color.
            StateListDrawable listDrawable = (StateListDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_private_item_button_selector);
            listDrawable.addState(new int[] {android.R.attr.state_pressed}, NovelUtils.getResourceDrawable(R.color.GC72));
            listDrawable.addState(new int[] {}, NovelUtils.getResourceDrawable(R.color.GC9));
            coverContainer.setBackground(listDrawable);
        }

        if (titleView != null) {
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }

        if (subtitleView != null) {
            subtitleView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }

        if (updateView != null) {
            updateView.setTextColor(NovelUtils.getResourceColor(R.color.GC6));
        }
        if (statusView != null) {
            statusView.setTextColor(NovelUtils.getResourceColor(R.color.NC14));
        }

        if (checkBox != null) {
            checkBox.setSelectDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_grid_auto_buy_check_bg));
            checkBox.setUnSelectDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_grid_auto_buy_uncheck_bg));
        }
        if (playStateLayout != null) {
            playStateLayout.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_tts_shelft_item_bg));
        }
        if (playIconView != null) {
            playIconView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tts_shelf_item_cover_icon));
        }

    }

    /**
     * Apart from the super call, nothing changes when coverHeight is already 416. Otherwise
     * showing the checkbox forces mode 416 and replaces the subtitle with the novel_newest string,
     * and hiding it restores the mode to coverHeight.
     */
    @Override
    public void setShowCheckBox(boolean isShow) {
        super.setShowCheckBox(isShow);
        if (isShow) {
            if (coverHeight != 416) {
                setMode(416);
                if (subtitleView != null) {
                    subtitleView.setText(R.string.novel_newest);
                }
            }
        } else {
            if (coverHeight != 416) {
                setMode(coverHeight);
            }
        }
    }

    @Override
    public void setData(ShelfItem newData) {
        // A null item also fails instanceof, so null data returns here and leaves the view
        // unchanged.
        if (!(newData instanceof NovelBookShelfItemInfo)) {
            return;
        }
        bookData = (NovelBookShelfItemInfo) newData;
        if (bookData == null) {
            return;
        }
        String bookTitle = bookData.itemTitle;
        // An empty title leaves the title view with whatever text and visibility it already had.
        if (titleView != null && !TextUtils.isEmpty(bookTitle)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bookTitle);
        }

        // Cover precedence is: a badged book gets the fixed txt cover; otherwise a non-empty url
        // is loaded; otherwise the no-cover drawable is used. Each branch makes the cover visible.
        boolean isShowTxtTipDrawable = hasBadge(bookData);
        if (isShowTxtTipDrawable) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                int resId = R.drawable.novel_grid_bookshelf_txt_cover;
                coverView.setImageResource(resId);
            }
        } else if (!TextUtils.isEmpty(bookData.url)) {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageURI(bookData.url);
            }
        } else {
            if (coverView != null) {
                coverView.setVisibility(View.VISIBLE);
                coverView.setImageResource(R.drawable.novel_grid_shelf_no_cover);
            }
        }

        updatePlayState();

        // menuId is read as the total chapter count. An empty menuId falls back to the string "0"
        // before parsing.
        String total = "0";
        if (!TextUtils.isEmpty(bookData.menuId)) {
            total = bookData.menuId;
        }
        int counts = account.NovelUtils.parseIntOrDefault(total);


        // hiddenTag 形如 "rps:章节_xxx"，取其中的章节进度
        int rsp = -1;
        String hiddenTag = bookData.hiddenTag;
        if (!TextUtils.isEmpty(hiddenTag)) {
            if (hiddenTag.startsWith("rps:")) {
                // substring(4) drops the "rps:" prefix and the rest must split into exactly two
                // parts on "_". For example, "rps:12_abc" gives ["12","abc"] and rsp becomes 12.
                // Because split drops trailing empty strings, "rps:12_" yields one part and is
                // skipped, and a non-numeric first part is logged with rsp left at -1.
                String[] rpsMal = hiddenTag.substring(4).split("_");
                if (rpsMal != null && rpsMal.length == 2) {
                    try {
                        rsp = Integer.valueOf(rpsMal[0]);
                    } catch (NumberFormatException e) {
                        Logger.logException(e);
                    }
                }
            }
        }


        int rpsProgressPage = ReaderState.getInstance().getRpsIndex(bookData.gid);
        // The furthest of the two positions wins, and -1 means the tag had none. For example, a
        // tag value of 12 and a reader-state index of 15 give learnPage 15.
        int learnPage = Math.max(rsp, rpsProgressPage);

        if (subtitleView != null) {
            // Audio (VIP) books always show a listening line: with counts 30 and learnPage 15 it
            // reads "15章未听", and once learnPage reaches 30 it reads "已听完". Other books hide the
            // line when downloaded.
            if (!isVipBook(bookData)) {
                if (!isDownloaded(bookData)) {
                    // For non-downloaded books the checks run in this order: web source, then
                    // external import, then contentType 2 (hidden), and only then the unread
                    // count.
                    if (isPirated(bookData)) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("来源：网页");
                    } else if (hasBadge(bookData)) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText("外部导入内容");
                    } else {
                        if (2 != (bookData.contentType)) {
                            subtitleView.setVisibility(View.VISIBLE);
                            // For example, counts 30 and learnPage 10 give "20章未读". A learnPage of
                            // 30 or more gives "已读完", and so does a total that parsed to 0, since
                            // learnPage is never below -1 but the tag or reader state can push it
                            // to 0 or above.
                            if (learnPage >= counts) {
                                subtitleView.setText("已读完");
                            } else {
                                subtitleView.setText(String.valueOf((counts - learnPage)+"章未读"));
                            }
                        } else {
                            subtitleView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    subtitleView.setVisibility(View.GONE);
                }
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                if(learnPage<counts){
                    subtitleView.setText((counts-learnPage)+"章未听");
                }
                else{
                    subtitleView.setText("已听完");}
            }
        }
        // The download and status indicators are updated last, from the same bookData that drove
        // the subtitle.
        updateDownloadState(bookData);
        updateStatusIcon(bookData,true);
    }

}
