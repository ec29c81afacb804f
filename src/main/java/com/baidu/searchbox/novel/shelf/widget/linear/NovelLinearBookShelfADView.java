/*
 * Hosts the linear-style bookshelf ad row: it inflates R.layout.novel_bookshelf_ad_linear_layout
 * into itself, binds the inherited container, item, checkbox and padding fields, and sets the
 * pressed and normal backgrounds. initView ends by calling refresh and then bindAdView, so the
 * styling is in place before the ad is bound.
 */
package com.baidu.searchbox.novel.shelf.widget.linear;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.shelf.widget.base.AbsNovelBookShelfADView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class NovelLinearBookShelfADView extends AbsNovelBookShelfADView { 
	
    public NovelLinearBookShelfADView(Context context) {
        super(context);
    }
    
    public NovelLinearBookShelfADView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public NovelLinearBookShelfADView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        // Inflating with attachToRoot true returns the parent passed in, so rootView is this view
        // itself and its listeners below catch taps on the whole row.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_ad_linear_layout, this, true);
        container = rootView.findViewById(R.id.container);
        itemView = rootView.findViewById(R.id.ad_shelf_item_view);
        checkBoxLayout = rootView.findViewById(R.id.checkbox_layout);
        checkBox = rootView.findViewById(R.id.checkbox);
        topPadding = rootView.findViewById(R.id.top_padding);
        bottomPadding = rootView.findViewById(R.id.bottom_padding);

        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(this);
        // Pixel offset of the 32dp dimension, truncated to an int for the current screen density.
        itemPadding = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        refresh();
        bindAdView();
    }

    @Override
    public void refresh() {
        if (container != null) {
            // mutate keeps the added states from leaking into other drawables loaded from the same
            // selector resource.
            StateListDrawable drawable = (StateListDrawable) NovelUtils.getResourceDrawable(R.drawable.novel_private_item_button_selector).mutate();
            // Pressed goes in before the empty state set because the first matching entry wins and
            // the empty set matches any state; states already defined in the selector resource are
            // checked before both.
            drawable.addState(new int[]{android.R.attr.state_pressed}, NovelUtils.getResourceDrawable(R.color.GC72));
            drawable.addState(new int[]{}, NovelUtils.getResourceDrawable(R.color.GC9));
            container.setBackground(drawable);
        }

        if (checkBox != null) {
        	checkBox.setSelectDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_auto_buy_check_bg));
        	checkBox.setUnSelectDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_auto_buy_uncheck_bg));
        }
    }
}
