package com.smart.app.jijia.freenovel;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/**
 * The program's start, as the launcher opens it: MyApplication, then MainActivity, which asks for
 * the privacy consent before anything else; its books come from the book server's stand-in.
 * Prints what the screen shows (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void reset() {
        // RxJavaPlugins handlers are static; resetting them stops the trampoline io scheduler
        // leaking into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void startAsksForConsentAndGoesOnOnceAgreed() {
        StandIn.start();
        // Trampoline runs io work on the calling thread, so book-server requests finish inside
        // setup() and idle().
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        System.out.println("start shows: " + texts(consent.getWindow().getDecorView()));
        // Nothing is stored as agreed before the tap.
        assertFalse(AppPrefs.getBoolean3("user_auth", false));

        tap(consent.findViewById(R.id.positiveTextView));
        // Runs the work posted after agreeing before the dialog and prefs are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(consent.isShowing());
        assertTrue(AppPrefs.getBoolean3("user_auth", false));
        assertFalse(activity.isFinishing());
        System.out.println("after agreeing: " + texts(activity.getWindow().getDecorView()));

        // a reader of men's books, as a new user picks: the book city opens on the men's channel
        activity.findViewById(R.id.btnMale).performClick();
        activity.findViewById(R.id.btnGet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("book city: " + texts(activity.getWindow().getDecorView()));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Collects only shown, non-empty TextViews, depth first, in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
