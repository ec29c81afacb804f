/*
 * Shows a small ad tag: a rounded card holding the tag text. The layout comes from getLayoutId,
 * and findViews looks up its two views by id. applyTheme then colours the card and the text for
 * night or day, and subclasses may override it while reusing the two fields.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * Small ad tag on a rounded card, the small twin of NovelAdVvBottomCardAdTagViewLarge. Subclasses
 * override applyTheme and reuse tagCardView and tagTextView.
 */
public class NovelAdVvBottomCardAdTagViewSmall extends BaseNovelCustomView {
    public TextView tagTextView;
    public RelativeCardView tagCardView;

    public NovelAdVvBottomCardAdTagViewSmall(Context context, AttributeSet attrs) {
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
        // findViewById returns null when the layout lacks an id, which is why applyTheme checks
        // both fields before using them.
        this.tagCardView = (RelativeCardView) findViewById(R.id.bottom_card_ad_tag_root_layout);
        this.tagTextView = (TextView) findViewById(R.id.tv_ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_card_ad_tag_small;
    }

    @Override
    public void applyTheme() {
        // Night mode is read once here, so the card and the text always take their colours from
        // the same theme.
        boolean mode = isNightMode();
        if (this.tagCardView != null) {
            this.tagCardView.setCardBackgroundColor(mode ? 0x0FFFFFFF : 0x0F000000);
        }
        if (this.tagTextView != null) {
            this.tagTextView.setTextColor(mode ? 0xFF444444 : 0xFF999999);
        }
    }
}
