/*
 * Large "start reading" button for the book detail page. It overrides the BaseNovelCustomView
 * hooks for its layout, its text and tag views, and a theme with its own drawable and GC84 text
 * color. bindData fills the text and tag visibility from the event's readItem, posts a
 * StartReadClick built from the event and calls the listener's onStartReadShow only on the first
 * successful bind.
 */
package com.baidu.searchbox.novel.bookdetail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;


import model.BookDetailEvent;

import bookdetail.click.StartReadClick;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

public class NovelBookDetailStartReadViewLarge extends BaseNovelCustomView {
    public TextView titleView;
    public View shuquanTag;
    public StartReadListener listener;
    /**
     * Stays true once set, so rebinding never reports a second show for this view.
     */
    public boolean listenerNotified = false;

    public NovelBookDetailStartReadViewLarge(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public interface StartReadListener {
        void onStartReadClick(BookDetailEvent event);

        void onStartReadShow(BookDetailEvent event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_book_detail_start_read_large;
    }

    @Override
    public void findViews() {
        this.titleView = (TextView) findViewById(R.id.tv_text);
        this.shuquanTag = findViewById(R.id.iv_shuquan_tag);
    }

    @Override
    public void initData() {
    }

    @SuppressLint("PrivateResource")
    @Override
    public void applyTheme() {
        if (this.titleView != null) {
            this.titleView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_shape_book_detail_start_read_bg));
            this.titleView.setTextColor(NovelUtils.getResourceColor(R.color.GC84));
        }
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {
    }

    /**
     * Both the text and the tag come from readItem; a null event or null readItem returns before
     * any change, including the click runnable and show callback.
     */
    public void bindData(BookDetailEvent adUnit) {
        final BookDetailEvent.Item startReadModel;
        if (adUnit == null || (startReadModel = adUnit.readItem) == null) {
            return;
        }

        if (this.titleView != null) {
            this.titleView.setText(startReadModel.text);
        }
        // The tag is removed from the layout (GONE) rather than just hidden when showShuquanTag is
        // false.
        if (this.shuquanTag != null) {
            this.shuquanTag.setVisibility(adUnit.readItem.showShuquanTag ? View.VISIBLE : View.GONE);
        }

        // post queues the StartReadClick runnable on this view's message queue, so it runs after
        // this bind returns.
        post(new StartReadClick(this, adUnit));

        // The flag is set even when listener is null, which is why parents call setListener before
        // bindData.
        if (!listenerNotified) {
            listenerNotified = true;
            if (listener != null) {
                listener.onStartReadShow(adUnit);
            }
        }
    }

    public void setListener(StartReadListener listener) {
        this.listener = listener;
    }
}
