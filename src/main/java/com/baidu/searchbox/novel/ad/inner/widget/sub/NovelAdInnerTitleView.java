/*
 * A single title line for the ad card. setTitle writes the text once the view has been found, and
 * applyTheme switches its colour between a grey for night and a translucent black for day; clicks
 * are received and do nothing.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdInnerTitleView extends BaseNovelCustomView {

    public TextView titleView;

    public NovelAdInnerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns this for chaining. A title set before findViews is lost, because titleView is still
     * null then.
     */
    public NovelAdInnerTitleView setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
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
    }

    @Override
    public void findViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_title;
    }

    @Override
    public void applyTheme() {
        if (titleView != null) {
            titleView.setTextColor(isNightMode() ? 0xff666666 : 0xd6000000);
        }
    }

    @Override
    public void onClick(View view) {
    }
}
