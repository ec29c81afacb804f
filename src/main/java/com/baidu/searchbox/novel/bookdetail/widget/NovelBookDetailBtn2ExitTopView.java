/*
 * Two-button bottom bar for the book detail page that pairs the add-to-shelf button with the
 * exit-top variant of the start-read button. bindData gives each child a fresh listener and then
 * binds the same event to both. A child missing from the layout is skipped.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;

import novel.bookdetail.action.StartReadExitTopListener;
import novel.bookdetail.action.AddToShelfListener;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import model.BookDetailEvent;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelBookDetailBtn2ExitTopView extends BaseNovelCustomView {
    public NovelBookDetailAddToShelfViewLarge addToShelfView;
    public NovelBookDetailStartReadViewLargeExitTop startReadView;

    public NovelBookDetailBtn2ExitTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_bottom_btn_2_exit_top;
    }

    @Override
    public void findViews() {
        addToShelfView = (NovelBookDetailAddToShelfViewLarge) findViewById(R.id.btn_add_to_shelf);
        startReadView = (NovelBookDetailStartReadViewLargeExitTop) findViewById(R.id.btn_start_read);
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
     * shelfParam goes only to the add-to-shelf listener; the start-read listener is built without
     * it.
     */
    public void bindData(BookDetailEvent adUnit, DiscoveryNovelDetailActivity.DetailShelfCallback shelfParam) {
        if (addToShelfView != null) {
            // setListener must come before bindData, because the child's first bindData is where
            // the show callback fires; the other order would drop that callback for good.
            addToShelfView.setListener(new AddToShelfListener(shelfParam));
            addToShelfView.bindData(adUnit);
        }

        if (startReadView != null) {
            startReadView.setListener(new StartReadExitTopListener());
            startReadView.bindData(adUnit);
        }
    }
}
