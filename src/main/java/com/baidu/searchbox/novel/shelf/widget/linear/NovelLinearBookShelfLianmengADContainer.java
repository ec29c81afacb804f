/*
 * Fills a linear-shelf slot with a row that ignores its data and taps: setData and onClick do
 * nothing, and onLongClick returns false, so a long press is not consumed. refresh only gives
 * coverContainer the same pressed and default background that the book rows use.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import novel.ui.NovelUtils;
import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.shelf.widget.base.NovelBaseShelfItemView;
import com.example.novelaarmerge.R;

import app.novel.shelf.ShelfItem;


public class NovelLinearBookShelfLianmengADContainer extends NovelBaseShelfItemView {

    public NovelLinearBookShelfLianmengADContainer(Context context) {
        super(context);
    }

    public NovelLinearBookShelfLianmengADContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelLinearBookShelfLianmengADContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void setData(ShelfItem item) {

    }

    @Override
    public void refresh() {
        if (coverContainer != null) {
            // Mutated first so these added states stay out of other drawables from the same
            // selector resource; pressed comes before the catch-all empty set.
            StateListDrawable stateListDrawable = (StateListDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_private_item_button_selector).mutate();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, NovelUtils.getResourceDrawable(R.color.GC72));
            stateListDrawable.addState(new int[]{}, NovelUtils.getResourceDrawable(R.color.GC9));
            coverContainer.setBackground(stateListDrawable);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
