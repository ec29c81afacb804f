/*
 * Shows remaining-time text for a horizontal video ad. findViews gets both labels and gives the
 * root layout a LayoutTransition, so children that appear or disappear are animated. applyTheme
 * colors both labels white, half-transparent at night. setAllRemainTimeTextDesc shows the whole
 * view only when it receives text.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdHvRemainTimeView extends BaseNovelCustomView {

    public TextView allRemainTimeText;
    public TextView forceRemainTimeText;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public NovelAdHvRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void findViews() {
        ViewGroup rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        allRemainTimeText = (TextView) findViewById(R.id.tv_ad_all_remain_time);
        forceRemainTimeText = (TextView) findViewById(R.id.tv_ad_force_remain_time);
        findViewById(R.id.ad_force_remain_time_layout);

        if (rootLayout != null) {
            LayoutTransition transition = new LayoutTransition();
            // LayoutTransition durations are in milliseconds, so each layout change animates over
            // a quarter second.
            transition.setDuration(250);
            rootLayout.setLayoutTransition(transition);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_remain_time;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();

        if (allRemainTimeText != null) {
            int textColor = isNightMode ? 0x7Fffffff : 0xFFffffff;
            allRemainTimeText.setTextColor(textColor);
        }

        if (forceRemainTimeText != null) {
            int textColor = isNightMode ? 0x7Fffffff : 0xFFffffff;
            forceRemainTimeText.setTextColor(textColor);
        }
    }

    public void setAllRemainTimeTextDesc(String remianDesc) {
        // If the label was not found, nothing changes, including visibility.
        if (allRemainTimeText != null) {
            // Null or empty text hides the whole view with GONE and keeps the old label text. Any
            // other text is set and the view is shown. For example, "" gives GONE, while "5s" sets
            // the label to "5s" and makes the view VISIBLE.
            boolean visible = false;
            if (!TextUtils.isEmpty(remianDesc)) {
                visible = true;
                allRemainTimeText.setText(remianDesc);
            }
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

}
