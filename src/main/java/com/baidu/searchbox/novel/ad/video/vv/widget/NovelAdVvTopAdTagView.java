/*
 * The ad tag label at the top of the vv ad video: it inflates novel_view_ad_vv_top_ad_tag, finds
 * its single TextView in findViews and sets the text colour on each applyTheme.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvTopAdTagView extends BaseNovelCustomView {
    public TextView adTagText;

    public NovelAdVvTopAdTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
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
        this.adTagText = (TextView) findViewById(R.id.tv_ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_top_ad_tag;
    }

    @Override
    public void applyTheme() {
        boolean mode = isNightMode();
        TextView textView = this.adTagText;
        if (textView != null) {
            // Uses the same scheme as the replay button: opaque white (-1) by day and 0x7FFFFFFF
            // (Integer.MAX_VALUE), a half-alpha white, by night.
            textView.setTextColor(mode ? Integer.MAX_VALUE : -1);
        }
    }
}
