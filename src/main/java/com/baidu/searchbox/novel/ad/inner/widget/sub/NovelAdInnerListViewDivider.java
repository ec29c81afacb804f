/*
 * A themed divider line for the in-reader ad list: it inflates its layout, finds its single
 * divider view and recolours it on each theme pass.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdInnerListViewDivider extends BaseNovelCustomView {

    public View dividerView;

    public NovelAdInnerListViewDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        dividerView = findViewById(R.id.v_divider);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_list_view_divider;
    }

    @Override
    public void applyTheme() {
        // These are the same divider colours as the download button's normal theme: translucent
        // white at night and translucent black by day.
        if (dividerView != null) {
            dividerView.setBackgroundColor(isNightMode() ? 0x19FFFFFF : 0x0f000000);
        }
    }
}
