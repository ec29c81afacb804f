/*
 * A replay button for the vv ad video. It inflates novel_view_ad_vv_replay_btn, looks up an icon
 * and a label in findViews, and recolours both in applyTheme from the base class's night-mode
 * flag.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdVvReplayBtnView extends BaseNovelCustomView {
    public ImageView replayIcon;
    public TextView replayText;

    public NovelAdVvReplayBtnView(Context context, AttributeSet attrs) {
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
        // Either lookup can return null if the layout lacks that id, so applyTheme checks both
        // fields before using them.
        this.replayIcon = (ImageView) findViewById(R.id.iv_replay_icon);
        this.replayText = (TextView) findViewById(R.id.tv_replay_text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_replay_btn;
    }

    @Override
    public void applyTheme() {
        boolean mode = isNightMode();
        ImageView imageView = this.replayIcon;
        if (imageView != null) {
            imageView.setImageResource(mode ? R.drawable.novel_ic_vv_replay_btn_night : R.drawable.novel_ic_vv_replay_btn_day);
        }
        TextView textView = this.replayText;
        if (textView != null) {
            // As ARGB ints, -1 is 0xFFFFFFFF (opaque white) and Integer.MAX_VALUE is 0x7FFFFFFF
            // (the same white with alpha 0x7F), so night mode keeps the colour and halves its
            // opacity.
            textView.setTextColor(mode ? Integer.MAX_VALUE : -1);
        }
    }
}
