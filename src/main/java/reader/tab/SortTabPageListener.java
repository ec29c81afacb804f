/*
 * Keeps a two-tab chapter menu in step with its ViewPager. On page selection it selects the tab
 * and forwards the event to the tab host's change listener. It then bolds and colours the selected
 * tab and puts a sort icon on the first tab, chosen by page and current sort order. Scroll-state
 * changes are forwarded and page scroll offsets are ignored.
 */
package reader.tab;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.reader.view.viewpager.ReaderPagerTabHost;
import com.example.novelaarmerge.R;

import java.util.List;

import app.chapter.ChapterListFragment;
import app.chapter.ToggleClickListener;
import app.reader.menu.ReaderUtility;
import novel.ui.NovelUtils;

public class SortTabPageListener implements ViewPager.OnPageChangeListener {
    public final ReaderPagerTabHost tabHost;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.tabHost.selectTab(position);
        if (ReaderPagerTabHost.getTabChangeListener(tabHost) != null) {
            ReaderPagerTabHost.getTabChangeListener(tabHost).onPageSelected(position);
        }
        // Highlight the selected tab and refresh the sort icon shown on the first tab.
        Drawable rightDrawable = null;
        List<TextView> tabs = ReaderPagerTabHost.getTabBar(this.tabHost).getTextViews();
        // Fewer than two tabs leaves the styles unchanged; the selection and forwarding above have
        // already happened.
        if (tabs == null || tabs.size() < 2) {
            return;
        }
        TextView sortTab = tabs.get(0);
        TextView chapterTab = tabs.get(1);
        // Each page uses its own ascending/descending icon pair. Any position other than 0 or 1
        // returns without touching the icon.
        if (position == 0) {
            sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            chapterTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tabHost.getContext();
            sortTab.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            tabHost.getContext();
            chapterTab.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            if (isSortAscending(tabHost)) {
                rightDrawable = ReaderUtility.getResDrawable("novel_chapter_sort_icon");
            } else {
                rightDrawable = ReaderUtility.getResDrawable("novel_chapter_sort_inverse_icon");
            }
        } else if (position == 1) {
            sortTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            chapterTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tabHost.getContext();
            sortTab.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
            tabHost.getContext();
            chapterTab.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
            if (isSortAscending(tabHost)) {
                rightDrawable = ReaderUtility.getResDrawable("novel_chapter_sort_n");
            } else {
                rightDrawable = ReaderUtility.getResDrawable("novel_chapter_sort_inverse");
            }
        } else {
            return;
        }

        // Only the end-side drawable is set; the left, top and bottom slots are cleared to null.
        sortTab.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (ReaderPagerTabHost.getTabChangeListener(tabHost) != null) {
            ReaderPagerTabHost.getTabChangeListener(tabHost).onPageScrollStateChanged(state);
        }
    }

    /**
     * The directory page's order, read through the sort listener that the chapter menu installs
     * on the tab host (app.chapter.ToggleClickListener); ascending when there is none.
     */
    private static boolean isSortAscending(ReaderPagerTabHost tabHost) {
        // Any listener that is not a ToggleClickListener, null included, counts as ascending.
        View.OnClickListener sortListener = ReaderPagerTabHost.getSortClickListener(tabHost);
        return !(sortListener instanceof ToggleClickListener)
                || ChapterListFragment.isAscending(((ToggleClickListener) sortListener).owner);
    }

    public SortTabPageListener(ReaderPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }
}
