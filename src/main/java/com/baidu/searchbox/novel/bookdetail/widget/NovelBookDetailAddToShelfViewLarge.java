/*
 * Book-detail "add to shelf" button. It overrides the BaseNovelCustomView hooks for its layout,
 * views and theme. bindData fills the text and tag from the event's shelfItem and posts an
 * AddToShelfClick built from the event. It calls the listener's onAddToShelfShow only once per
 * view instance. It also registers an AddToShelfStateUpdater for NovelEvent, and that registration
 * is removed on detach. Parent containers call setListener before bindData.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import model.BookDetailEvent;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

import bookdetail.click.AddToShelfClick;
import bookdetail.click.AddToShelfStateUpdater;

import eventbus.EventBusHolder;


import events.NovelEvent;

public class NovelBookDetailAddToShelfViewLarge extends BaseNovelCustomView {
    public TextView titleView;
    public View shuquanTag;
    public ShelfListener listener;
    /**
     * Guards the show callback. Once set, it stays set for the life of the view, even if the
     * listener was null at that moment.
     */
    public boolean listenerNotified = false;

    public NovelBookDetailAddToShelfViewLarge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public interface ShelfListener {
        void onAddToShelfClick(BookDetailEvent event);

        void onAddToShelfShow(BookDetailEvent event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_add_to_shelf_large;
    }

    @Override
    public void findViews() {
        this.titleView = (TextView) findViewById(R.id.tv_text);
        this.shuquanTag = findViewById(R.id.iv_shuquan_tag);
    }

    @Override
    public void initData() {
    }

    @Override
    public void applyTheme() {
        if (this.titleView != null) {
            this.titleView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_shape_book_detail_add_to_shelf_bg));
            this.titleView.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
        }
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {
    }

    /**
     * A null event or null shelfItem leaves the view untouched: no text, no click runnable, no
     * show callback and no event registration.
     */
    public void bindData(BookDetailEvent adUnit) {
        final BookDetailEvent.Item addToShelfModel;
        if (adUnit == null || (addToShelfModel = adUnit.shelfItem) == null) {
            return;
        }

        if (this.titleView != null) {
            this.titleView.setText(addToShelfModel.text);
        }

        if (this.shuquanTag != null) {
            this.shuquanTag.setVisibility(adUnit.shelfItem.showShuquanTag ? View.VISIBLE : View.GONE);
        }

        // post queues the AddToShelfClick runnable on this view's message queue instead of running
        // it inline, so it runs after this bind returns.
        post(new AddToShelfClick(this, adUnit));

        // Only the first successful bind reports a show; rebinding the same view with new data
        // does not call onAddToShelfShow again.
        if (!listenerNotified) {
            listenerNotified = true;
            // The listener is set before bindData by the parent containers.
            if (listener != null) {
                listener.onAddToShelfShow(adUnit);
            }
        }

        // Runs on every bind, not only the first, so the updater receives the current adUnit each
        // time.
        novel.stats.NovelUtils.register(this, NovelEvent.class, new AddToShelfStateUpdater(this, adUnit));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.getInstance().unregister(this);
    }

    public void setListener(ShelfListener listener) {
        this.listener = listener;
    }
}
