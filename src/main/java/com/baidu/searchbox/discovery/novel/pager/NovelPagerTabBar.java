/*
 * Lays out the title row of a paged chapter view: a close button pinned to the right and one
 * TextView per ChapterSortHeader on the left. addTab adds the close button before the first tab,
 * so when tabs come only through addTab the button is child 0 and tab n is child n + 1.
 * NovelDrawablePageIndicator.getTextWidth relies on that order. setSelectedTab flags tabs as
 * selected, and onDraw then repaints each tab's colour and typeface from its header. Close clicks
 * are forwarded to closeListener.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.example.novelaarmerge.R;

import chapter.ChapterSortHeader;
import novel.ui.NovelUtils;

/**
 * A RelativeLayout with a close button pinned right and one TextView per tab. Each tab's tag holds
 * its ChapterSortHeader, which onDraw and setSelectedTab cast without checking.
 */
public class NovelPagerTabBar extends RelativeLayout {
    public interface CloseListener {
        void onClose();
    }

    /**
     * Read at click time through getCloseListener, so it can be set before or after the button
     * exists.
     */
    public CloseListener closeListener;
    public BdBaseImageView closeButton;
    /**
     * Guards addCloseButton so that repeated addTab calls add only one button.
     */
    public boolean closeButtonAdded = false;
    /**
     * Read in onDraw, so a change shows on the next redraw.
     */
    public boolean boldWhenSelected = false;

    public NovelPagerTabBar(Context context) {
        super(context);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelPagerTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBoldWhenSelected(boolean value){
        boldWhenSelected = value;
    }

    /**
     * Does nothing before the first addTab, because the button is created lazily there.
     */
    public void setCloseImgResource(int resId){
        if (closeButton != null) {
            closeButton.setImageResource(resId);
        }
    }
    public void addTab(ChapterSortHeader tabItem) {
        addCloseButton();
        TextView tv = new TextView(getContext());
        tv.setText(tabItem.title);
        tv.setId(tabItem.id);
        tv.setTag(tabItem);
        // The header supplies a dimension resource, which is applied as raw pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(tabItem.textSizeRes));
        tv.setTextColor(NovelUtils.getResourceColor(tabItem.textColorRes));
        tv.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int childCount = getChildCount();
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp);
        // childCount includes the close button, so the first tab (childCount 1) gets a 15dp margin
        // and every later tab gets 75dp. All tabs align to the parent's left, so the margin is the
        // distance of each tab's left edge from it, and later tabs share the same offset.
        if (childCount > 1) {
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.novel_dimens_75dp);
        }

        addView(tv, params);

    }

    public static CloseListener getCloseListener(NovelPagerTabBar PagerTabBar){
        return PagerTabBar.closeListener;
    }

    public final void addCloseButton() {
        if (closeButtonAdded) return;

        closeButton = new BdBaseImageView(getContext());
        closeButton.setClickable(true);
        closeButton.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.bdreader_chapter_menu_close));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.novel_dimens_15dp), 0) ;
        closeButton.setLayoutParams(params);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the listener current at click time; a null listener makes the click do
                // nothing.
                if(getCloseListener(NovelPagerTabBar.this) != null){
                    getCloseListener(NovelPagerTabBar.this).onClose();
                }
            }
        });
        addView(closeButton);
        closeButtonAdded = true;
    }

    /**
     * Counts TextView children only, so the result tracks tabs rather than every child.
     */
    public int getTabCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ++count;
            }
        }
        return count;
    }

    /**
     * null is ignored, so a listener can be replaced but not cleared.
     */
    public void setCloseListener(CloseListener listener) {
        if (listener != null) {
            closeListener = listener;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colours and typeface are reapplied on every draw from each tab's selected flag. Every
        // TextView child must carry a ChapterSortHeader tag.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                if (child.isSelected()) {
                    int selectedTextColor = ((ChapterSortHeader)child.getTag()).selectedTextColorRes;
                    ((TextView)child).setTextColor(NovelUtils.getResourceColor(selectedTextColor));
                    ((TextView)child).setTypeface(boldWhenSelected ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    int normalTextColor = ((ChapterSortHeader)child.getTag()).textColorRes;
                    ((TextView)child).setTextColor(NovelUtils.getResourceColor(normalTextColor));
                    ((TextView)child).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Tabs are matched on ChapterSortHeader.id, not on their index. invalidate lets onDraw recolour them.
     */
    public void setSelectedTab(int tabId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ChapterSortHeader item = (ChapterSortHeader) child.getTag();
                // A tabId that matches no header leaves every tab unselected.
                if (item.id == tabId) {
                    child.setSelected(true);
                }else {
                    child.setSelected(false);
                }
            }
        }
        invalidate();
    }
}
