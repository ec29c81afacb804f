package com.baidu.searchbox.novel.ad.video.vv.widget.small;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.ad.video.vv.widget.large.NovelAdVvBottomViewLarge;
import com.example.novelaarmerge.R;

/**
 * Bottom bar of the small video ad: the same icon, name, title and one action button as the large
 * bar, bound the same way, in the compact one-line layout.
 */
public class NovelAdVvBottomViewSmall extends NovelAdVvBottomViewLarge {

    public NovelAdVvBottomViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // Only the layout differs. Binding is inherited, so this layout must carry the view ids
        // the large bar looks up.
        return R.layout.novel_view_ad_vv_bottom_small;
    }
}
