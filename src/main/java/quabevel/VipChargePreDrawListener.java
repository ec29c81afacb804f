/*
 * One-shot pre-draw hook that reveals the close button and the given group, then sets the charge
 * view's height from its width.
 */
package quabevel;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

import app.novel.browser2.NovelAppHelper;

import app.novel.util.ScreenUtils;

public class VipChargePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final NovelVipChargeView view;
    public final ViewGroup group;

    public VipChargePreDrawListener(NovelVipChargeView view, ViewGroup group) {
        this.view = view;
        this.group = group;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the layout change below does not run this again; returning true lets
        // the current frame draw.
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        NovelVipChargeView.getCloseButton(this.view).setVisibility(View.VISIBLE);
        this.group.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        NovelAppHelper.getContext();
        // Height follows the width at a fixed ratio plus an extra 18dp
        int extraHeight = ScreenUtils.dpToPx(18.0f);
        // Example: a 300px wide view gets 321px plus 18dp converted to pixels.
        layoutParams.height = ((int) (this.view.getWidth() * 1.07f)) + extraHeight;
        this.view.setLayoutParams(layoutParams);
        return true;
    }
}
