/*
 * Click handler that sets tabStrip.c's current item to one less than its current item.
 */
package ui.pager;

import android.view.View;

import androidx.novel.viewpager.widget.PagerTabStrip;

/** 针对页面上的上一页控制器{@link PagerTabStrip}获取的控制指令 */
public class PrevPageClickListener implements View.OnClickListener {
    public final PagerTabStrip tabStrip;

    public PrevPageClickListener(PagerTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onClick(View v) {
        // From index 0 this requests -1, because no lower clamp is applied here.
        tabStrip.c.setCurrentItem(tabStrip.c.getCurrentItem() - 1);
    }
}
