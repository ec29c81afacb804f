/*
 * A row with a name text and a sign text that forwards taps to a SignListener. bindListeners
 * registers the view itself as the click handler for both texts, and onClick tells them apart by
 * identity. The setters return this so calls can be chained. Both texts share one grey per theme:
 * 0xff444444 at night and 0x8a000000 by day.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdInnerSignView extends BaseNovelCustomView {

    public TextView nameView;
    public TextView signView;
    public SignListener listener;

    public NovelAdInnerSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdInnerSignView setSignListener(final SignListener l) {
        listener = l;
        return this;
    }

    /**
     * A name set before findViews has run is lost, because nameView is still null at that point.
     */
    public NovelAdInnerSignView setName(String name) {
        if (nameView != null) {
            nameView.setText(name);
        }
        return this;
    }

    @Override
    public void initAttributes(AttributeSet attributes) {
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
        if (nameView != null) {
            nameView.setOnClickListener(this);
        }
        if (signView != null) {
            signView.setOnClickListener(this);
        }
    }

    @Override
    public void findViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        signView = (TextView) findViewById(R.id.tv_sign);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_sign;
    }

    @Override
    public void applyTheme() {
        boolean isNightTheme = isNightMode();
        if (nameView != null) {
            nameView.setTextColor(isNightTheme ? 0xff444444 : 0x8a000000);
        }
        if (signView != null) {
            signView.setTextColor(isNightTheme ? 0xff444444 : 0x8a000000);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped when no listener is set. The listener is read at click time, so it
        // can be set after the listeners are bound.
        if (view == nameView) {
            if (listener != null) {
                listener.onNameClick();
            }
        } else if (view == signView) {
            if (listener != null) {
                listener.onSignClick();
            }
        }
    }

    /**
     * onSignClose has a default body, so implementers only need the two click methods; nothing in
     * this class calls it.
     */
    public interface SignListener {
        public void onNameClick();
        public void onSignClick();

        /** The sign was closed; listeners without a close action ignore it. */
        default void onSignClose() {
        }
    }
}
