/*
 * Runs the recommendation activity under Robolectric and follows one user path: with the book
 * server stopped, the error page appears over an empty list; a tap shows the loading text, then
 * the failure again; with the server started, another click hides the error page and fills the
 * list with plates. The Before and After methods swap RxJava's io scheduler and put it back.
 * Because of that swap, each main-looper idle decides when a finished request's result reaches the
 * views.
 */
package com.smart.app.jijia.novel.ui.activity;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import server.StandIn;

/** Recommendation screen (the book city's "find" label): offline it shows the load failure; a tap retries, and with the book server back it shows the server's plates. */
@RunWith(RobolectricTestRunner.class)
public class TuijianActivityTest {

    @Before
    public void runRequestsInline() {
        // The trampoline runs io-scheduled work on the calling thread. A request therefore
        // completes inside the call that subscribes it, and idling the main looper is enough to
        // deliver its result.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // RxJavaPlugins hooks are static for the whole JVM, so they are cleared here or later
        // tests would keep the inline scheduler.
        RxJavaPlugins.reset();
    }

    @Test
    public void offlineShowsLoadFailedAndRetries() {
        StandIn.stop();
        Activity tuijian = Robolectric.buildActivity(TuijianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TuijianActivity.class)).setup().get();
        // Results are posted to the main looper, so the error page is only filled in after this
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        View errorPage = tuijian.findViewById(R.id.errorPage);
        TextView message = errorPage.findViewById(R.id.tv);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        assertEquals("加载失败，点击重试", message.getText().toString());
        // The list adapter exists but holds nothing while offline.
        assertEquals(0, ((RecyclerView) tuijian.findViewById(R.id.rv)).getAdapter().getItemCount());

        tap(errorPage);
        // The loading text is set synchronously by the tap, before any posted work runs. The idle
        // that follows then delivers the second failure.
        assertEquals("努力加载中...", message.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载失败，点击重试", message.getText().toString());

        StandIn.start();
        errorPage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list page replaces the error page once a fetch succeeds.
        assertEquals(View.GONE, errorPage.getVisibility());
        RecyclerView plates = tuijian.findViewById(R.id.rv);
        assertEquals(3, plates.getAdapter().getItemCount());
        assertEquals("热门推荐", ((TextView) plates.getChildAt(0).findViewById(R.id.plate_title)).getText().toString());
    }
}
