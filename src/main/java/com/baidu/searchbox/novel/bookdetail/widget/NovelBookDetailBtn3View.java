/*
 * Three-button bottom bar for the book detail page: add-to-shelf, start-read and remove-ad. The
 * three are found by id in one layout. bindData gives each child found a new listener and then
 * binds the same event to it, in that order. Each child reads its own item from the event, so a
 * child whose item is missing stays unfilled while the others still bind.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import novel.bookdetail.action.AddToShelfListener;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import novel.bookdetail.action.RemoveAdListener;
import novel.bookdetail.action.StartReadListener;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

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
     * The children are independent: a null child or a null item in one does not stop the others
     * from binding. Only the add-to-shelf listener gets shelfParam.
     */
    public void bindData(BookDetailEvent adUnit, DiscoveryNovelDetailActivity.DetailShelfCallback shelfParam) {
        if (this.addToShelfView != null) {
            this.addToShelfView.setListener(new AddToShelfListener(shelfParam));
            this.addToShelfView.bindData(adUnit);
        }
        if (this.startReadView != null) {
            this.startReadView.setListener(new StartReadListener());
            this.startReadView.bindData(adUnit);
        }
        // The remove-ad child fills itself from adFreeItem; if that item is null, this call leaves
        // it unbound.
        if (this.removeAdView != null) {
            this.removeAdView.setListener(new RemoveAdListener());
            this.removeAdView.bindData(adUnit);
        }
    }
}
