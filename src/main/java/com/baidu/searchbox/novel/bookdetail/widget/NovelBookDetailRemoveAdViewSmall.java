/*
 * Small "remove ad" button for the book detail page. It overrides the BaseNovelCustomView hooks
 * and reuses the add-to-shelf background drawable and NC1 text color. bindData fills the text from
 * adFreeItem, posts a RemoveAdClick built from the event and reports one show to the listener.
 * Unlike the shelf and start-read buttons, it has no tag view and registers no event handler.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;


import model.BookDetailEvent;

import bookdetail.click.RemoveAdClick;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class NovelBookDetailRemoveAdViewSmall extends BaseNovelCustomView {
    public TextView titleView;
    public RemoveAdListener listener;
    /**
     * Set by the first successful bind and never reset, so onRemoveAdShow is called at most once
     * per view.
     */
    public boolean listenerNotified = false;

    public NovelBookDetailRemoveAdViewSmall(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_remove_ad_small;
    }

    @Override
    public void findViews() {
        this.titleView = (TextView) findViewById(R.id.tv_text);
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
     * Returns without any effect when the event or its adFreeItem is null. In that case, no show
     * is recorded and a later bind with valid data can still report one.
     */
    public void bindData(BookDetailEvent adUnit) {
        final BookDetailEvent.Item removeAdModel;
        if (adUnit == null || (removeAdModel = adUnit.adFreeItem) == null) {
            return;
        }

        if (this.titleView != null) {
            this.titleView.setText(removeAdModel.text);
        }

        // post queues the RemoveAdClick runnable on this view's message queue, so it runs after
        // this bind returns.
        post(new RemoveAdClick(this, adUnit));

        // If no listener is set at the first bind, the flag is still consumed, and a listener set
        // later never receives a show.
        if (!listenerNotified) {
            listenerNotified = true;
            if (listener != null) {
                listener.onRemoveAdShow(adUnit);
            }
        }
    }

    public void setListener(RemoveAdListener listener) {
        this.listener = listener;
    }

    public interface RemoveAdListener {
        void onRemoveAdClick(BookDetailEvent event);

        void onRemoveAdShow(BookDetailEvent event);
    }
}
