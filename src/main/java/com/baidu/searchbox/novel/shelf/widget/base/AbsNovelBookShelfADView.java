/*
 * A shelf row that hosts an ad item view and takes part in the shelf's checkbox selection. Each
 * constructor calls the subclass initView right after super, so subclasses must create itemView,
 * checkBox and the other child views there. Because of that ordering, any field a subclass sets in
 * its declaration is assigned only after initView has returned. setData accepts only
 * AbstractNovelTask items, and bindAdView links the inner ad view back to this row so its long
 * press reaches this row's ItemClickListener.
 */
package com.baidu.searchbox.novel.shelf.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import ui.checkable.CheckBoxItem;
import com.baidu.searchbox.novel.common.ui.bdview.customs.DownloadCheckBox;
import app.novel.tasks.AbstractNovelTask;
import app.novel.shelf.ShelfItem;
import shelf.ad.AdShelfClickHandler;

public abstract class AbsNovelBookShelfADView extends NovelBaseShelfItemView
        implements CheckBoxItem {

    public AbsNovelAdShelfItemView itemView;
    public AbstractNovelTask adData;
    public DownloadCheckBox checkBox;
    public ViewGroup rootView;
    public View container;
    public View checkBoxLayout;
    public View topPadding;
    public View bottomPadding;
    public int itemPadding;

    public AbsNovelBookShelfADView(Context context) {
        super(context, null, 0);
        initView(context);
    }

    public AbsNovelBookShelfADView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public AbsNovelBookShelfADView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public abstract void initView(Context context);

    @Override
    public void setData(ShelfItem data) {
        // Other item kinds are ignored, and adData keeps whatever value it held before.
        if (!(data instanceof AbstractNovelTask)) {
            return;
        }
        this.adData = (AbstractNovelTask) data;
    }

    /**
     * Only has an effect once initView has created itemView.
     */
    public void bindAdView(){
        if(itemView != null){
            itemView.setAdInfo(new AdShelfClickHandler(this));
        }
    }

    @Override
    public boolean isCheckBoxSelected() {
        // A row without a checkbox reads as unselected.
        return checkBox != null ? checkBox.isChecked() : false;
    }

    @Override
    public void setCheckBoxSelected(boolean selected) {
        if (checkBox != null) {
            checkBox.setChecked(selected);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.clickListener != null) {
            clickListener.onItemClick(this, adData);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if(this.clickListener != null){
            clickListener.onItemLongClick(this, adData);
        }
        return true;
    }
}
