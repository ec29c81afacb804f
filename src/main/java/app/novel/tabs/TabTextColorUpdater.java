/*
 * Applies each animated color value to the tab's title text. The animator must yield Integer
 * values, such as ARGB ints, and a tab with no title view is skipped.
 */
package app.novel.tabs;

import android.animation.ValueAnimator;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.BaseTabItemView;

public class TabTextColorUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final BaseTabItemView tabView;

    public TabTextColorUpdater(BaseTabItemView tabView2) {
        this.tabView = tabView2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (BaseTabItemView.getTitleView(tabView) != null) {
            BaseTabItemView.getTitleView(tabView).setTextColor(((Integer) animation.getAnimatedValue()).intValue());
        }
    }
}
