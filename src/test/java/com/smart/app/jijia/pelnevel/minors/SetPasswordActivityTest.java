/*
 * Walks the minors-mode set-up path: the read-me screen's button starts SetPasswordActivity, a
 * first four-digit entry switches the title to confirmation, a different second entry is refused
 * with a toast, and a matching entry turns the mode on. The test then checks that the password is
 * saved to preferences and that the main screen is restarted with its task cleared. The type
 * helper, also used by the quit-screen test, enters a code cell by cell. After each test the
 * MinorsModeManager singleton is replaced, so saved state does not leak into the next.
 */
package com.smart.app.jijia.pelnevel.minors;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.smart.app.jijia.freenovel.ui.activity.MainActivity;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import support.AppPrefs;

/** Minors mode job: the read-me screen leads to SetPasswordActivity, where a password entered twice alike turns the mode on. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    /**
     * Each character goes into its own cell of the code view, so a code must be at most four
     * characters. The asserts that follow each call show the screen acting as soon as the last
     * cell is set, with no looper idle.
     */
    static void type(Activity activity, String code) {
        ViewGroup cells = activity.findViewById(R.id.codeView);
        assertEquals(4, cells.getChildCount());
        for (int i = 0; i < code.length(); i++) {
            ((EditText) cells.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    /** The mode's state is cached for the process: drop it so later tests start with their own preferences. */
    @After
    public void after() throws Exception {
        // Uses the shared reflection helper to install a fresh MinorsModeManager instance in place
        // of the cached one.
        ForgotPasswordActivityTest.endProcess();
    }

    @Test
    public void passwordEnteredTwiceTurnsMinorsModeOn() {
        Activity readMe = Robolectric.buildActivity(ReadMeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the click guard drops taps within 500 ms of boot
        tap(readMe.findViewById(R.id.btnGet));
        // The started intent is taken off the read-me screen's queue and used to build the next
        // screen, so that screen gets whatever extras the read-me screen set.
        Intent next = shadowOf(readMe).getNextStartedActivity();
        SetPasswordActivity screen = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();

        type(screen, "1234");
        assertEquals("确认密码", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
        // A mismatch is refused without forgetting the first entry, which is why entering "1234"
        // again below is accepted as the confirmation.
        type(screen, "1235");
        assertEquals("与刚才输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        type(screen, "1234");

        assertTrue(MinorsModeManager.getInstance().isMinorsMode());
        assertTrue(AppPrefs.getString3("minors_mode", "").contains("\"password\":\"1234\""));
        assertEquals("青少年模式已开启", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flag bit is tested with a mask because the intent may carry other flags too.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
