/*
 * Text view that reports a pull-to-refresh result, either how many updates arrived or that there
 * were none, with an icon beside the centred text in the feed indicator style.
 */
package com.baidu.searchbox.discovery.novel.tab;

import novel.ui.NovelUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.DrawableCenterTextView;
import com.example.novelaarmerge.R;

import app.novel.util.ScreenUtils;

public class NovelPullToRefreshResultView extends DrawableCenterTextView {
    /**
     * Starts at -1, so the constructor's first text is formatted with -1 until setRefreshNum is
     * called.
     */
    public int refreshNum = -1;

    public NovelPullToRefreshResultView(Context context) {
        super(context, null);
        int padding5dp = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_5dp);
        int padding15dp = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_15dp);
        // 15 dp left and right, 5 dp top and bottom.
        setPadding(padding15dp, padding5dp, padding15dp, padding5dp);
        setBackground(getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
        setText(String.format(getResources().getString(R.string.novel_have_update), refreshNum));
        setTextColor(NovelUtils.getResourceColor(R.color.feed_header_refresh_result_text_color));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11F);
        Drawable upIcon = getResources().getDrawable(R.drawable.feed_header_refresh_result);
        setDrawable(upIcon, 0, ScreenUtils.dpToPx(11.0f), ScreenUtils.dpToPx(11.0f));
        // The 11 by 11 dp icon sits 5 dp from the text.
        setCompoundDrawablePadding(ScreenUtils.dpToPx(5.0f));
        setDrawableDirection(0);
    }

    public void setRefreshNum(int refreshNum) {
        this.refreshNum = refreshNum;
        String tipText;
        // Only positive counts use the update-count text. For example, 3 formats the count string
        // with 3, while 0 or any negative value shows the no-update text.
        if (refreshNum > 0) {
            tipText = String.format(getResources().getString(R.string.novel_have_update), this.refreshNum);
        } else {
            tipText = getResources().getString(R.string.novel_no_update);
        }
        setText(tipText);
    }
}
