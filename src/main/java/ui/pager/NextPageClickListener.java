/*
 * Click handler that sets tabStrip.c's current item to one past its current item.
 */
package ui.pager;

import android.view.View;

import androidx.novel.viewpager.widget.PagerTabStrip;

public class NextPageClickListener implements View.OnClickListener {
    public final PagerTabStrip tabStrip;

    public NextPageClickListener(PagerTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onClick(View v) {
        // The new index is not clamped here.
        tabStrip.c.setCurrentItem(tabStrip.c.getCurrentItem() + 1);
    }
}
