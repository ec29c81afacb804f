package com.smart.app.jijia.freenovel.ui.activity;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;
import support.AppPrefs;

/** Main screen: after consent and the reading preference, the tabs (shelf, city, category, mine) each show their page; the city opens on the chosen channel's books. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Before
    public void runRequestsInline() {
        StandIn.start();
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void eachTabShowsItsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        tap(consent.findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity.findViewById(R.id.btnMale));
        tap(activity.findViewById(R.id.btnGet));
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        assertEquals(1, AppPrefs.getInt2("preference_like", -1));
        assertEquals(4, tabs.getTabCount());
        // After the preference step the main screen opens on the city tab, index 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        // The search starts from the window root, so the city page's "点击榜" entry is found wherever
        // it sits.
        assertTrue(shows(activity.findViewById(R.id.history_img).getRootView(), "点击榜"));
        String[] titles = {"书架", "书城", "分类", "我的"};
        // Each view id marks one page and has the same index as that page's title.
        int[] pageViews = {R.id.bookshelf_ll_search, R.id.history_img, R.id.category_tl_tabs, R.id.about};
        // The walk goes from index 3 down to 0. The first tap, on tab 3, moves away from the
        // starting tab 1, and tab 1 is returned to on the way.
        for (int i = 3; i >= 0; i--) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assertEquals(titles[i], ((TextView) tab.getCustomView().findViewById(R.id.text)).getText().toString());
            tap(tab.getCustomView());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, tabs.getSelectedTabPosition());
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                View view = activity.findViewById(pageViews[j]);
                // A marker counts as hidden when findViewById returns null, as for a page that has
                // not been built, so only the selected page's marker may be shown.
                assertEquals("tab " + i + " page " + j, i == j, view != null && view.isShown());
            }
        }
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares against any CharSequence, so styled or spanned text also matches,
        // and only shown TextViews count.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
