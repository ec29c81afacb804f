/*
 * Two-button bottom bar for the book detail page with add-to-shelf and the regular start-read
 * button. bindData attaches new listeners and binds the same event to each child that the layout
 * provides. It differs from the exit-top bar only in its layout and in the start-read view and
 * listener types.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import novel.bookdetail.action.AddToShelfListener;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import novel.bookdetail.action.StartReadListener;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelBookDetailBtn2View extends BaseNovelCustomView {
    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLarge startReadView;

    public NovelBookDetailBtn2View(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_2;
    }

    @Override
    public void findViews() {
        addToShelfView = (NovelBookDetailAddToShelfViewLarge) findViewById(R.id.btn_add_to_shelf);
        startReadView = (NovelBookDetailStartReadViewLarge) findViewById(R.id.btn_start_read);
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
     * Each call creates new listener objects, so the child's show callback, which fires only on
     * its first bind, goes to the listener set by the first call here.
     */
    public void bindData(BookDetailEvent adUnit, DiscoveryNovelDetailActivity.DetailShelfCallback shelfParam) {
        if (addToShelfView != null) {
            addToShelfView.setListener(new AddToShelfListener(shelfParam));
            addToShelfView.bindData(adUnit);
        }

        // setListener runs before bindData so the start-read show callback reaches
        // StartReadListener on the first bind.
        if (startReadView != null) {
            startReadView.setListener(new StartReadListener());
            startReadView.bindData(adUnit);
        }
    }
}
