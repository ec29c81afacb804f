package com.smart.app.jijia.freenovel.ui.fragment;

import static com.smart.app.jijia.freenovel.Taps.tap;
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
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import support.AppPrefs;
import support.Prefs;

/** Book city tab, its recommendation page: offline it shows the plates cached as JSON by the last fetch. */
@RunWith(RobolectricTestRunner.class)
public class BookCityTuijianFragmentTest {

    /** Requests wait here until the test lets them run (and fail: no server). */
    private final TestScheduler network = new TestScheduler();

    @Before
    public void holdRequests() {
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    @Test
    public void offlineShowsCachedPlates() {
        Prefs.putString2("book_city_tuijian", "{\"plate\":[{\"plateId\":\"p1\",\"plateName\":\"热门推荐\",\"plateStyle\":1,"
                + "\"books\":[{\"bookId\":\"c1\",\"bookName\":\"大奉打更人\",\"author\":\"卖报小郎君\",\"bookDesc\":\"京察\"}]}]}");
        AppPrefs.putInt2("preference_like", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.positiveTextView));
        shadowOf(Looper.getMainLooper()).idle();
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        // the city's own tabs: 推荐, 男生, 女生
        ViewGroup city = (ViewGroup) main.findViewById(R.id.top_action).getParent();
        ((TabLayout) city.findViewById(R.id.tabLayout)).getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        // the cache is read first, then the request fails
        network.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView plates = city.findViewById(R.id.rv);
        plates.scrollToPosition(plates.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(city);
        assertTrue(shown, shown.contains("大奉打更人"));
        assertTrue(shown, !shown.contains("加载失败"));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && view.isShown()) out.append('[').append(((TextView) view).getText()).append("] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
