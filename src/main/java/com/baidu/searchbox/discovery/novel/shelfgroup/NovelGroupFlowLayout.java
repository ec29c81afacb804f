/*
 * Lays out book-group tags as wrapping rows and lets one tag at a time be marked as selected.
 * setData builds one TagTextView per BookGroupInfo through createTagView and bindTagView, and
 * keeps tagViews and groupList in the same order as the children. onMeasure computes a TagBounds
 * rectangle for each child into tagBounds, and onLayout places child i at bounds i, so a measure
 * pass must come before layout for the two to line up. toggleTagSelection, given a tag view and
 * its group, swaps that tag's text for a "selected" label, rebinds the previously selected tag and
 * reports the group's position in groupList to the OnTagClickedListener.
 */
package com.baidu.searchbox.discovery.novel.shelfgroup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.novel.shelf.ShelfGroupTagClickListener;
import app.runtime.NightModeUtils;
import novel.ui.NovelUtils;
import app.novel.util.ScreenUtils;

import vendor.vendor.novel.shelf.group.model.BookGroupInfo;

public class NovelGroupFlowLayout extends ViewGroup {
    /**
     * Group of the currently selected tag, or null when nothing is selected; always set and
     * cleared together with selectedView.
     */
    public BookGroupInfo selectedGroup;
    /**
     * 4dp, applied as each tag's right margin, so it becomes the gap before the next tag in a row.
     */
    public float horizontalSpacing;
    /**
     * One rectangle per child, in child order; onMeasure refills it and onLayout reads it.
     */
    public ArrayList<TagBounds> tagBounds;
    public OnTagClickedListener tagClickListener;
    /**
     * Same order as the child views, so indexOf gives the clicked tag's position.
     */
    public ArrayList<BookGroupInfo> groupList;
    /**
     * 10dp, applied as each tag's bottom margin, which onMeasure adds between rows.
     */
    public float verticalSpacing;
    /**
     * 35dp, the fixed layout height given to every tag.
     */
    public int tagHeight;
    public Context context;
    /**
     * Kept so setTheme can reach every tag without walking the children.
     */
    public ArrayList<View> tagViews;
    /**
     * 107dp, the smallest horizontal slot onMeasure reserves for a tag.
     */
    public int minTagWidth;
    public View selectedView;

    /**
     * Tag view that paints its group name and book count itself with textPaint, centred as one
     * line, instead of through TextView text.
     */
    class TagTextView extends AppCompatTextView {
        public boolean isNightMode;
        public String tagCount;
        public String tagName;
        /**
         * Text size is fixed at 12dp by the constructor; the colour is reset before each string is
         * drawn.
         */
        public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Largest width measured so far, starting at 0.
         */
        public int tagWidth;

        public TagTextView(Context context, boolean isNight) {
            super(context, null, android.R.attr.textViewStyle);
            this.isNightMode = isNight;
            this.textPaint.setTextSize(ScreenUtils.dpToPx(12f));
        }

        /**
         * Returns 0 for a null paint or empty text, so a missing name or count adds no width.
         */
        public final float measureTextWidth(Paint textPaint, String text) {
            if (textPaint == null || TextUtils.isEmpty(text)) {
                return 0f;
            }
            return textPaint.measureText(text);
        }

        /**
         * Names longer than 14 characters become their first 14 plus "...", so a 20-character name
         * is drawn as 17; null or empty is returned unchanged.
         */
        public final String ellipsizeName(String name) {
            if (TextUtils.isEmpty(name)) {
                return name;
            }
            if (name.length() > 14) {
                return name.substring(0, 14) + "...";
            }
            return name;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Width is always taken from the shortened name, even when the full name is drawn
            // below.
            float textNameWidth = measureTextWidth(textPaint, ellipsizeName(tagName));
            float textCountWidth = measureTextWidth(textPaint, tagCount);
            int leftPadding = getPaddingLeft();
            // Centres name plus count inside the padding; e.g. width 300, padding 34, name 100,
            // count 40 gives 34 + (300 - 68 - 140) / 2 = 80.
            int startX = leftPadding + (int) (getMeasuredWidth() - getPaddingLeft() * 2 - textNameWidth - textCountWidth) / 2;
            // Ascent is negative, so this baseline puts the text's middle at half the height; e.g.
            // height 105, ascent -11, descent 3 gives (105 + 11 - 3) / 2 = 56.
            int startY = (int) ((getMeasuredHeight() - textPaint.ascent() - textPaint.descent()) / 2);
            if (!TextUtils.isEmpty(tagName)) {
                String nameString;
                // A selected tag draws its whole tagName in the accent colour for day or night,
                // chosen from the mode captured when the tag was created.
                if (isSelected()) {
                    nameString = tagName;
                    int textColor = NovelUtils.getResourceColor(isNightMode ?
                            R.color.novel_color_ee6420 : R.color.novel_color_ee6420_day);
                    textPaint.setColor(textColor);
                } else {
                    nameString = ellipsizeName(tagName);
                    textPaint.setColor(NovelUtils.getResourceColor(
                            R.color.novel_color_000000));
                }
                canvas.drawText(nameString, startX, startY, textPaint);
            }
            if (!TextUtils.isEmpty(tagCount)) {
                textPaint.setColor(NovelUtils.getResourceColor(R.color.novel_color_999999));
                // The count starts right where the measured name ends and is drawn in grey.
                canvas.drawText(tagCount, (float) startX + textNameWidth, (float) startY, textPaint);
            }
        }

        @Override
        public void onLayout(boolean z, int left, int top, int right, int bottom) {
            super.onLayout(z, left, top, right, bottom);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Width is name plus count plus the left padding counted twice, used for both sides.
            int measuredWidth = (int) (measureTextWidth(textPaint, ellipsizeName(tagName)) +
                    measureTextWidth(textPaint, tagCount) + getPaddingLeft() * 2);
            // Floors the width at 107dp, the same value as the layout's minTagWidth.
            if (measuredWidth <= ScreenUtils.dpToPx(107f)) {
                measuredWidth = ScreenUtils.dpToPx(107f);
            }
            // The tag only ever grows, so it keeps the widest width it has needed
            if (measuredWidth > tagWidth) {
                tagWidth = measuredWidth;
            }
            // Height comes from super.onMeasure, which uses the fixed tagHeight from the layout
            // params.
            setMeasuredDimension(tagWidth, getMeasuredHeight());
        }
    }

    /**
     * Absolute child rectangle in this layout's coordinates, as passed to View.layout.
     */
    class TagBounds {
        public int bottom;
        public int left;
        public int right;
        public int top;

        public TagBounds(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    public interface OnTagClickedListener {
        /**
         * index is the group's position in groupList (-1 if absent), and the boolean receives
         * whether the tag is selected after the click.
         */
        void onTagClicked(int index, boolean isSmartGroup, BookGroupInfo group);
    }

    // Toggles the clicked tag, restores the previously selected one and notifies the listener
    public static void toggleTagSelection(NovelGroupFlowLayout aarmergeGroupFlowLayout, View view, BookGroupInfo bookGroupInfo) {
        // Tapping the current selection deselects it and rebinds its original name and count.
        if (view == aarmergeGroupFlowLayout.selectedView) {
            view.setSelected(false);
            if (view instanceof TagTextView) {
                aarmergeGroupFlowLayout.bindTagView((TagTextView) view, bookGroupInfo);
            }
            aarmergeGroupFlowLayout.selectedGroup = null;
            aarmergeGroupFlowLayout.selectedView = null;
        } else {
            // Otherwise the new tag is selected and shows the selected label, and the old tag, if
            // any, is deselected and rebound before the selected pair is replaced.
            view.setSelected(true);
            if (view instanceof TagTextView) {
                aarmergeGroupFlowLayout.setSelectedText((TagTextView) view);
            }
            if (aarmergeGroupFlowLayout.selectedView != null) {
                aarmergeGroupFlowLayout.selectedView.setSelected(false);
            }
            // Rebinding needs the old group, which is still in selectedGroup because the pair is
            // only overwritten afterwards.
            if ((aarmergeGroupFlowLayout.selectedView instanceof TagTextView) && aarmergeGroupFlowLayout.selectedGroup != null) {
                aarmergeGroupFlowLayout.bindTagView((TagTextView) aarmergeGroupFlowLayout.selectedView, aarmergeGroupFlowLayout.selectedGroup);
            }
            aarmergeGroupFlowLayout.selectedGroup = bookGroupInfo;
            aarmergeGroupFlowLayout.selectedView = view;
        }
        if (aarmergeGroupFlowLayout.tagClickListener != null) {
            int index = aarmergeGroupFlowLayout.groupList.indexOf(bookGroupInfo);
            // view.isSelected() is true after a new selection and false after a deselection.
            aarmergeGroupFlowLayout.tagClickListener.onTagClicked(index, view.isSelected(), bookGroupInfo);
        }
    }

    /**
     * Replaces the name with the selected label and clears the count, so only the label is drawn
     * and centred; bindTagView restores the name.
     */
    private void setSelectedText(TagTextView tagView) {
        if (tagView != null) {
            tagView.tagName = getResources().getString(R.string.novel_group_selected);
            tagView.tagCount = "";
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets a measured width from the spec, which the loop below uses as the
        // row limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Each tag is measured with its own layout params before any widths are read.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // With no children the layout takes no space and tagBounds keeps its old entries.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        // Cleared so that entry i always matches child i of this pass.
        this.tagBounds.clear();
        int left = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingLeft = getPaddingLeft();
        int measuredWidth = getMeasuredWidth();
        int height = paddingTop;
        // Ends as the bottom edge of the last tag; no bottom padding or margin is added.
        int check = paddingTop;
        int index = 0;
        for (; index < childCount; index++) {
            View child = getChildAt(index);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth();
            // The minimum only widens the reserved slot; the child's own measured width is not
            // changed.
            if (childWidth < minTagWidth) {
                childWidth = minTagWidth;
            }
            // Wrap to a new row below the previous tag when this one no longer fits
            if (measuredWidth - left < childWidth + marginLayoutParams.leftMargin) {
                left = paddingLeft;
                // The new row starts below the previous tag's top, height and bottom margin, e.g.
                // 0 + 105 + 30 = 135.
                if (index > 0) {
                    View previousChild = getChildAt(index - 1);
                    height = (previousChild.getMeasuredHeight() + height)
                            + ((MarginLayoutParams) previousChild.getLayoutParams()).bottomMargin;
                }
            }
            // Includes the right margin, so the next tag starts after the horizontal gap.
            int nextLeft = left + childWidth + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int measuredHeight = child.getMeasuredHeight() + height;
            // The stored right edge is left + childWidth + leftMargin, so it may be wider than the
            // child's measured width.
            this.tagBounds.add(new TagBounds(left, height, nextLeft - marginLayoutParams.rightMargin, measuredHeight));
            if (index == childCount - 1) {
                check = measuredHeight;
            }
            left = nextLeft;
        }
        for (; index < childCount; index++) {
            getChildAt(index).setVisibility(GONE);
        }
        // Width is the full spec size; height is the bottom of the last tag.
        setMeasuredDimension(selfWidth, check);
    }

    public NovelGroupFlowLayout(Context context) {
        this(context, null, 0);
    }

    /**
     * Null or empty data is ignored and the current tags stay; otherwise all views and lists are
     * rebuilt in input order.
     */
    public void setData(List<BookGroupInfo> data) {
        if (data != null && data.size() > 0) {
            removeAllViews();
            tagViews.clear();
            tagBounds.clear();
            groupList.clear();
            for (BookGroupInfo tagInfo : data) {
                View aarmergeTagView = createTagView(tagInfo);
                tagViews.add(aarmergeTagView);
                // groupList is rebuilt on each call, so indexOf in toggleTagSelection matches
                // the tag order.
                groupList.add(tagInfo);
                addView(aarmergeTagView);
                // A null group still gets a tag view (bindTagView leaves it blank) but logs no
                // show event.
                if (tagInfo != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("auto_group_name", tagInfo.name);
                    novel.stats.NovelUtils.logEventWithComefrom("novel", "show", "edit_group", "auto_group_name", tagInfo.name, null, null);
                }
            }
            requestLayout();
            invalidate();
        }
    }

    public NovelGroupFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Spacing, height and minimum width are converted from dp once, here.
     */
    public NovelGroupFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.horizontalSpacing = ScreenUtils.dpToPx(4f);
        this.verticalSpacing = ScreenUtils.dpToPx(10f);
        this.tagHeight = ScreenUtils.dpToPx(35f);
        this.minTagWidth = ScreenUtils.dpToPx(107f);
        this.tagBounds = new ArrayList();
        this.tagViews = new ArrayList();
        this.groupList = new ArrayList();
    }

    public final View createTagView(BookGroupInfo tagInfo) {
        // Night mode is read once at creation and fixes the tag's text colours.
        TagTextView tagView = new TagTextView(this.context, NightModeUtils.isActive());
        // Padding is 34 raw pixels, not dp; onDraw and onMeasure both count it on each side.
        tagView.setPadding(34, 0, 34, 0);
        bindTagView(tagView, tagInfo);
        // LinearLayout.LayoutParams is a MarginLayoutParams, which onMeasure casts every child's
        // params to.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
        layoutParams.setMargins(0, 0, (int) horizontalSpacing, (int) verticalSpacing);
        tagView.setLayoutParams(layoutParams);
        tagView.setBackground(getResources().getDrawable(R.drawable.novel_group_tag_item_selector));
        // The listener gets this layout and the tag's group.
        tagView.setOnClickListener(new ShelfGroupTagClickListener(this, tagInfo));
        return tagView;
    }

    /**
     * Sets the name and, for a group with books, the formatted count; with no books tagCount is
     * left as it was.
     */
    public final void bindTagView(TagTextView tagView, BookGroupInfo tagInfo) {
        if (tagView != null && tagInfo != null) {
            int size = tagInfo.bookIds != null ? tagInfo.bookIds.size() : 0;
            tagView.tagName = tagInfo.name;
            if (size > 0) {
                tagView.tagCount = String.format(getResources().getString(R.string.novel_recommend_group_book_count), Integer.valueOf(size));
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the bounds from the last measure; child i gets entry i, and a missing child is
        // skipped.
        if (tagBounds != null) {
            for (int i = 0; i < tagBounds.size(); i++) {
                View childAt = getChildAt(i);
                TagBounds tagBounds = (TagBounds) this.tagBounds.get(i);
                if (childAt != null) {
                    childAt.layout(tagBounds.left, tagBounds.top, tagBounds.right, tagBounds.bottom);
                }
            }
        }
    }

    public void setOnTagClickedListener(OnTagClickedListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * Changes only the background drawables; text colours still come from each tag's creation-time
     * night flag.
     */
    public void setTheme(boolean isNightTheme) {
        if (tagViews != null && tagViews.size() > 0) {
            for (View tagView : tagViews) {
                if (tagView != null) {
                    tagView.setBackground(getResources().getDrawable(isNightTheme ?
                            R.drawable.novel_group_tag_item_selector_night :
                            R.drawable.novel_group_tag_item_selector));
                }
            }
        }
    }
}
