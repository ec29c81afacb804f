/*
 * Pages the detail activity's tabs: the page count comes from the tab layout, and the page views
 * come from the activity's page view list. instantiateItem adds those views to the container and
 * destroyItem removes them. Each page view is also its own key, so isViewFromObject is an identity
 * check.
 */
package app.novel.tasks;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import androidx.viewpager.widget.PagerAdapter;

/**
 * 小说详情页各标签页面的适配器
 */

public class NovelDetailPagerAdapter extends PagerAdapter {
    public final DiscoveryNovelDetailActivity activity;

    public NovelDetailPagerAdapter(DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (container == null) {
            return;
        }
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "destroyItem()");
        }
        // Positions outside the page list are ignored instead of throwing; the object argument is
        // not used, and the view is looked up again by position.
        if (position >= 0 && position < DiscoveryNovelDetailActivity.getPageViews(activity).size()) {
            container.removeView((View) DiscoveryNovelDetailActivity.getPageViews(activity).get(position));
        }
    }

    @Override
    public int getCount() {
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "getCount() return " + DiscoveryNovelDetailActivity.getTabLayout(activity).getTabCount());
        }
        return DiscoveryNovelDetailActivity.getTabLayout(activity).getTabCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // An empty page list throws UnsupportedOperationException; otherwise position must be a
        // valid index, so the tab count should not exceed the number of page views.
        if (DiscoveryNovelDetailActivity.getPageViews(activity).size() <= 0) {
            throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
        }
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "instantiateItem() return " + DiscoveryNovelDetailActivity.getPageViews(activity).get(position).toString());
        }
        container.addView((View) DiscoveryNovelDetailActivity.getPageViews(activity).get(position));
        // The view itself is returned as the key that isViewFromObject compares against.
        return DiscoveryNovelDetailActivity.getPageViews(activity).get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (DiscoveryNovelDetailActivity.DEBUG) {
            Log.d("DiscoveryNovelDetailAct", "isViewFromObject() return " + (view == object));
        }
        if (view == object) {
            return true;
        }
        return false;
    }
}
