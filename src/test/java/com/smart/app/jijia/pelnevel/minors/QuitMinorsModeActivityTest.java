package com.smart.app.jijia.pelnevel.minors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.smart.app.jijia.freenovel.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.AppPrefs;

/** Minors mode job: QuitMinorsModeActivity refuses a wrong password and quits with the right one. */
@RunWith(RobolectricTestRunner.class)
public class QuitMinorsModeActivityTest {

    /** The mode's state is cached for the process: drop it so later tests start with their own preferences. */
    @After
    public void after() throws Exception {
        ForgotPasswordActivityTest.endProcess();
    }

    @Test
    public void wrongPasswordIsRefusedRightOneQuits() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MinorsModeManager.getInstance().startMinorsMode(host, "1234");
        shadowOf(host).getNextStartedActivity(); // the main screen that starting the mode reopens
        QuitMinorsModeActivity.start(host);
        // The quit screen is built from the intent that start() sent, so it gets the same extras.
        Intent next = shadowOf(host).getNextStartedActivity();
        QuitMinorsModeActivity screen = Robolectric.buildActivity(QuitMinorsModeActivity.class, next).setup().get();

        // Filling all four cells submits the code. There is no separate button.
        SetPasswordActivityTest.type(screen, "4321");
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(MinorsModeManager.getInstance().isMinorsMode());
        // A wrong code leaves the mode on and the screen open.
        assertFalse(screen.isFinishing());

        SetPasswordActivityTest.type(screen, "1234");
        assertEquals("青少年模式已退出", ShadowToast.getTextOfLatestToast());
        assertFalse(MinorsModeManager.getInstance().isMinorsMode());
        // Quitting also drops the password from the stored state.
        assertFalse(AppPrefs.getString3("minors_mode", "").contains("1234"));
        assertTrue(screen.isFinishing());
        // The main screen opens after quitting.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
