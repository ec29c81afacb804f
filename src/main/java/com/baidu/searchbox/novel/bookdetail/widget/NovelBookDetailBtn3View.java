package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import app.pay.AddToShelfCallback;
import detailaction.ShelfActionHandler;
import app.util.weak.ShelfMenuHandler;
import detailaction.StartReadCallback;

import listener.AdListener;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * Three-button bar: add to shelf, start reading and remove ads.
 */
public class NovelBookDetailBtn3View extends BaseNovelCustomView {
    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLarge startReadView;
    public NovelBookDetailRemoveAdViewSmall removeAdView;

    public NovelBookDetailBtn3View(Context context,
                                   AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_3;
    }

    @Override
    public void findViews() {
        this.addToShelfView = (NovelBookDetailAddToShelfViewLarge) findViewById(R.id.btn_add_to_shelf);
        this.startReadView = (NovelBookDetailStartReadViewLarge) findViewById(R.id.btn_start_read);
        this.removeAdView = (NovelBookDetailRemoveAdViewSmall) findViewById(R.id.btn_remove_ad);
    }

    @Override
    public void initData() {
    }

    @Override
    public void applyTheme() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {
    }

    /**
     * Listener types must match the casts inside each child bindData. Set them before binding,
     * because onShow fires only on the first bind.
     */
    public void bindData(AdListener adUnit, ShelfActionHandler shelfParam) {
        if (this.addToShelfView != null) {
            this.addToShelfView.setListener(new AddToShelfCallback(shelfParam));
            this.addToShelfView.bindData(adUnit);
        }
        if (this.startReadView != null) {
            this.startReadView.setListener(new StartReadCallback());
            this.startReadView.bindData(adUnit);
        }
        if (this.removeAdView != null) {
            this.removeAdView.setListener(new ShelfMenuHandler());
            this.removeAdView.bindData(adUnit);
        }
    }
}
