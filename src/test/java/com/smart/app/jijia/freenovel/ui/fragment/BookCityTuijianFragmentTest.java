/*
 * Drives MainActivity under Robolectric against the book server that StandIn.start() launches.
 * RxJava's io and new-thread schedulers are swapped for trampoline, so requests finish on the
 * calling thread. The test confirms the startup dialog, drains the main looper and selects the
 * city's first tab. listed() then walks the recycler row by row and gathers every shown TextView's
 * text in brackets. The assertions check the three plate titles, and check that the text between
 * the hot plate and the guess plate names the women's class and none of the men's classes.
 */
package com.smart.app.jijia.freenovel.ui.fragment;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;
import support.AppPrefs;

/** Book city tab, its recommendation page: the book server's plates for the reader's gender. */
@RunWith(RobolectricTestRunner.class)
public class BookCityTuijianFragmentTest {

    @After
    public void reset() {
        // Clears the scheduler hooks set in the test, so later tests get RxJava's normal threading
        // back.
        RxJavaPlugins.reset();
    }

    @Test
    public void showsTheServersPlatesForTheReadersGender() {
        StandIn.start();
        // Trampoline runs each io task at once on the subscribing thread, so the server's replies
        // arrive before the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
        // The value is written before MainActivity is built, so the screen sees gender 2 from its
        // first load.
        AppPrefs.putInt2("preference_like", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The startup dialog must already be showing here; getLatestDialog() returning null would
        // fail this tap.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        // the city's own tabs: 推荐, 男生, 女生
        ViewGroup city = (ViewGroup) main.findViewById(R.id.top_action).getParent();
        ((TabLayout) city.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Drains the work that the tab selection posted, so the recycler has its rows before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String shown = listed(city.findViewById(R.id.rv));
        // The whole gathered text is the failure message, so a failed check shows what was on
        // screen.
        assertTrue(shown, shown.contains("[热门推荐]") && shown.contains("[完本精选]") && shown.contains("[猜你喜欢]"));
        // the hot and finished plates hold the reader's (women's) books, whose classes are 言情
        String plates = shown.substring(shown.indexOf("[热门推荐]"), shown.indexOf("[猜你喜欢]"));
        assertTrue(plates, plates.contains("言情"));
        // (?s) lets . cross line breaks, and matches() needs the whole slice, so the leading and
        // trailing .* turn this into a contains-any check.
        assertFalse(plates, plates.matches("(?s).*(玄幻|仙侠|都市|历史|科幻).*"));
    }

    /** The texts of a list's rows, each row scrolled to in turn. */
    static String listed(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position makes the recycler bind that row, so rows below the first
            // screen are read too.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // Each pass appends the texts of every row laid out at that moment, so the same row
            // can be counted several times. The contains checks above are not affected by such
            // repeats.
            out.append(texts(list));
        }
        return out.toString();
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // isShown() also needs every ancestor to be visible, so text inside hidden parts of a row
        // is skipped.
        if (view instanceof TextView && view.isShown()) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
