/*
 * Abstract shelf cell for a group of books, with four cover slots whose view ids are listed in
 * slot order in coverIds and coverLayoutIds. Clicks and long presses report groupData to the
 * ItemClickListener. setNew reuses the tag view with the update icon, and setTagBackground paints
 * a rounded solid background behind titleView2. Subclasses build their views in initView, which
 * the three-argument constructor calls and the other two chain to.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.ui.bdview.customs.BdBaseImageView;
import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.example.novelaarmerge.R;

import app.novel.shelf.ShelfGroupSummary;
import novel.ui.NovelUtils;

public abstract class AbsNovelGroupItemView extends NovelBaseShelfItemView {

    public ShelfGroupSummary groupData;
    public TextView titleView2;
    public BdBaseImageView bgImage;
    public RelativeCardView cardView;
    /**
     * Index i of these arrays pairs with coverIds[i] and coverLayoutIds[i], so the sizes must stay
     * equal.
     */
    public NovelTemplateImageCover[] coverViews = new NovelTemplateImageCover[4];
    public View[] layoutViews = new View[4];
    public static final int[] coverIds = new int[] {
            R.id.novel_cover1, R.id.novel_cover2, R.id.novel_cover3, R.id.novel_cover4
    };

    public static final int[] coverLayoutIds = new int[] {
            R.id.layout_cover_1, R.id.layout_cover_2, R.id.layout_cover_3, R.id.layout_cover_4
    };

    public abstract void initView(Context context);

    public AbsNovelGroupItemView(Context context) {
        this(context, null);
    }

    public AbsNovelGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsNovelGroupItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            clickListener.onItemClick(this, groupData);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(this.clickListener != null){
            clickListener.onItemLongClick(this, groupData);
        }
        return true;
    }

    /**
     * Overrides the base version, which toggles newBadgeView; here the tag icon shows instead.
     */
    @Override
    public void setNew(boolean isNew) {
        if(tagView != null){
            tagView.setImageResource(R.drawable.novel_icon_shelf_update);
            tagView.setVisibility(isNew ? VISIBLE : GONE);
        }

    }

    /**
     * The dimension is converted to pixels and truncated to int, so 4.7 px becomes 4. All eight
     * corner radii share that value, and the null inset and inner radii give a solid rounded fill.
     * Nothing is drawn when titleView2 is absent.
     */
    public void setTagBackground(int radiusDimenId, int colorId) {
        int radius = (int) this.getResources().getDimension(radiusDimenId);
        float[] outerRadii = new float[]{
                radius, radius, // top left radius in px
                radius, radius, // top right radius in px
                radius, radius, // bottom right radius in px
                radius, radius // bottom left radius in px
        };
        RoundRectShape mShape = new RoundRectShape(outerRadii, null, null);
        ShapeDrawable mShapeDw = new ShapeDrawable(mShape);
        mShapeDw.getPaint().setColor(NovelUtils.getResourceColor(colorId));
        if(titleView2 != null){
            titleView2.setBackground(mShapeDw);
        }

    }
}
