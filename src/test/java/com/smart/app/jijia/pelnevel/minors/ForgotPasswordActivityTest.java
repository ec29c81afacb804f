package com.smart.app.jijia.pelnevel.minors;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.utils.DateFormats;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import support.AppPrefs;

/** Minors mode job: "forgot password" on the quit screen files a quit request that ends the mode on a later day. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Test
    public void forgotPasswordAppliesToQuitOnALaterDay() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Minors mode is on with password 1234, as the quit screen expects.
        MinorsModeManager.getInstance().startMinorsMode(host, "1234");
        QuitMinorsModeActivity quit = Robolectric.buildActivity(QuitMinorsModeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the click guard drops taps within 500 ms of boot
        tap(quit.findViewById(R.id.tvForgotPassword));
        // Tapping "forgot password" closes the quit screen. Its started intent opens the
        // forgot-password screen.
        assertTrue(quit.isFinishing());
        ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class,
                shadowOf(quit).getNextStartedActivity()).setup().get();

        TextView button = screen.findViewById(R.id.btnGet);
        // The first tap only shows the confirmation step. Nothing is filed yet and the screen
        // stays open.
        tap(button);
        assertEquals("申请退出青少年模式", button.getText().toString());
        assertEquals(screen.getString(R.string.minors_mode_forget_pass2),
                ((TextView) screen.findViewById(R.id.tvSubtitle)).getText().toString());
        assertFalse(screen.isFinishing());
        // A second passes again before the next tap, as after boot, so the click guard lets it
        // through.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(button);
        assertEquals("申请已发送，请于次日再来", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        String today = DateFormats.DATE_FORMAT.get().format(System.currentTimeMillis());
        String saved = AppPrefs.getString3("minors_mode", "");
        // The request is stored in the "minors_mode" JSON with today's date, formatted by
        // DateFormats.DATE_FORMAT.
        assertTrue(saved, saved.contains("\"forgotPasswordEndDate\":\"" + today + "\""));

        // the same day, a new start keeps the mode; a start on another day ends it and drops the password
        assertTrue(restart().isMinorsMode());
        // Moving the stored date to an earlier day makes the next start count as a later day.
        AppPrefs.putString3("minors_mode", saved.replace(today, "2000-01-01"));
        MinorsModeManager later = restart();
        assertFalse(later.isMinorsMode());
        // The old password is neither accepted nor kept in the stored state.
        assertFalse(later.checkPassword("1234"));
        assertFalse(AppPrefs.getString3("minors_mode", "").contains("1234"));
    }

    /** A new process: a fresh manager (the singleton lives for the process) that runs init as MyApplication does. */
    private static MinorsModeManager restart() throws Exception {
        MinorsModeManager fresh = endProcess();
        fresh.init();
        return fresh;
    }

    /** Drops the manager's state cached for the process, so the next test's start reads its own preferences. */
    @After
    public void after() throws Exception {
        endProcess();
    }

    static MinorsModeManager endProcess() throws Exception {
        // The private no-arg constructor and the static field "instance" are reached by
        // reflection. Renaming either breaks this at run time, not at compile time.
        Constructor<MinorsModeManager> c = MinorsModeManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        MinorsModeManager fresh = c.newInstance();
        Field f = MinorsModeManager.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The static field is replaced, so getInstance() hands out the fresh manager from here on.
        f.set(null, fresh);
        return fresh;
    }
}
