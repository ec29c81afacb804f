/*
 * Common base for every shelf cell: a RelativeLayout with optional child views that subclasses
 * fill in, plus edit-state flags. An ItemClickListener receives the cell and its ShelfItem on
 * click or long press. Each setter checks its target view for null, so a layout may leave any of
 * them out. refresh and setData are left to subclasses, while reset clears texts and the new badge
 * so the cell can be reused.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.shelf.widget.NovelShelfBookCoverTagView;
import com.baidu.searchbox.novel.shelf.widget.ShelfItemLottieView;

import app.novel.tasks.NovelBookShelfItemInfo;
import app.runtime.NightModeUtils;
import app.novel.shelf.ShelfItem;

abstract public class NovelBaseShelfItemView extends RelativeLayout
        implements View.OnClickListener, View.OnLongClickListener {

    public ViewGroup containerView;
    public TextView stateView;
    public TextView titleView;
    public TextView subtitleView;
    public ViewGroup coverContainer;
    public TextView newBadgeView;
    public NovelShelfBookCoverTagView tagView;
    public View infoBarView;
    public TextView updateInfoView;
    public View bottomView;
    public View checkBoxView;
    /**
     * Read by setProgress2 in AbsNovelBookShelfItemView to decide whether the cell slides.
     */
    public boolean inEditState;
    public ItemClickListener clickListener;
    /**
     * Ordered views that AbsNovelBookShelfItemView.setMode shows or hides by bit position.
     */
    public View[] modeViews;
    public FrameLayout playStateLayout;
    public ShelfItemLottieView playingLottieView;
    public ImageView playIconView;

    /**
     * Distance the cell is offset at the start of the edit-mode slide in setProgress2.
     */
    public int slideWidth;

    public interface ItemClickListener {
        public void onItemClick(NovelBaseShelfItemView itemView, ShelfItem data);

        public void onItemLongClick(NovelBaseShelfItemView itemView, ShelfItem data);
    }

    public NovelBaseShelfItemView(Context context) {
        super(context);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelBaseShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void refresh();

    public abstract void setData(ShelfItem data);

    public void setNew(boolean isNew) {
        if (newBadgeView != null) {
            newBadgeView.setVisibility(isNew ? VISIBLE : GONE);
        }
    }

    public void setInEditState(boolean inEdit) {
        this.inEditState = inEdit;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        if (checkBoxView != null) {
            checkBoxView.setVisibility(showCheckBox ? VISIBLE : GONE);
        }
    }

    public void setInfoBarVisible(boolean visible) {
        if (infoBarView != null) {
            infoBarView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setBottomVisible(boolean visible) {
        if (bottomView != null) {
            bottomView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setItemState(String state) {
        if (stateView != null) {
            stateView.setText(state);
        }
    }

    public void setItemUpdateInfo(String updateInfo) {
        if (updateInfoView != null) {
            updateInfoView.setText(updateInfo);
        }
    }

    /**
     * setNew(false) runs the subclass override. The group cell hides its tag that way, while the
     * book cell has an empty setNew and so hides its tag in its own reset.
     */
    public void reset() {
        if (titleView != null) {
            titleView.setText(null);
        }
        if (subtitleView != null) {
            subtitleView.setText(null);
        }
        if (stateView != null) {
            stateView.setText(null);
        }
        if (updateInfoView != null) {
            updateInfoView.setText(null);
        }
        setNew(false);
    }

    /**
     * An overload of View.setOnClickListener, since its parameter type differs; it only stores the
     * listener and attaches nothing to the view.
     */
    public void setOnClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Applies fake bold to the view's paint and leaves the typeface unchanged.
     */
    public void setTextBold(TextView tv) {
        if (tv != null) {
            TextPaint tp = tv.getPaint();
            if (tp != null) {
                tp.setFakeBoldText(true);
            }
        }
    }

    public boolean isLoggedIn() {
        return NightModeUtils.isActive();
    }

    /**
     * A badge applies when readType is 4 or 5 or extraTitle is non-empty; a null book gives false.
     */
    public boolean hasBadge(NovelBookShelfItemInfo book) {
        if (book == null) {
            return false;
        }
        return book.readType == 4 ||
                book.readType == 5 || !TextUtils.isEmpty(book.extraTitle);
    }
}
