/*
 * An ad tag label inside a card for the large vv bottom card. findViews finds the RelativeCardView
 * root and the tag text, and applyTheme sets the card background and the text colour. Both fields
 * are public, so the bottom-view subclass can recolour the same two views with its own palette.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvBottomCardAdTagViewLarge extends BaseNovelCustomView {
    public TextView adTagText;
    public RelativeCardView rootLayout;

    public NovelAdVvBottomCardAdTagViewLarge(Context context, AttributeSet attrs) {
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
        this.rootLayout = (RelativeCardView) findViewById(R.id.bottom_card_ad_tag_root_layout);
        this.adTagText = (TextView) findViewById(R.id.tv_ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_bottom_card_ad_tag_large;
    }

    @Override
    public void applyTheme() {
        boolean mode = isNightMode();
        RelativeCardView relativeCardView = this.rootLayout;
        if (relativeCardView != null) {
            // The background as ARGB is 0x0FFFFFFF by night (a faint white) and 0x0F000000 by day
            // (a faint black), both with alpha 0x0F.
            relativeCardView.setCardBackgroundColor(mode ? 268435455 : 251658240);
        }
        TextView textView = this.adTagText;
        if (textView != null) {
            // The text is 0xFF444444 by night and 0xFF999999 by day, both opaque greys.
            textView.setTextColor(mode ? -12303292 : -6710887);
        }
    }
}
