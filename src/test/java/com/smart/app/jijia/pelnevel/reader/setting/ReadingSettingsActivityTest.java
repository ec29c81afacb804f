/*
 * Opens a book in the reader and goes through the menu's settings to ReadingSettingsActivity.
 * There it turns off click-to-turn, picks the far spacing, keep-screen-on, up-down turning and
 * landscape, then checks the values stored in the ReadSettings singleton. It then brings the
 * reader back through restart, start and resume, and checks that it follows those settings: side
 * taps no longer turn pages, the window keeps the screen on, the orientation is landscape, and a
 * volume key scrolls the page up. Because ReadSettings and the choreographer pause are static, the
 * After method restores them.
 */
package com.smart.app.jijia.pelnevel.reader.setting;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;

/** Reading settings job: choices made on ReadingSettingsActivity are stored and the reader follows them when it comes back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // the page's drawn pictures are read from the legacy canvas
public class ReadingSettingsActivityTest {

    @Test
    public void settingsChosenAreStoredAndTheReaderFollowsThem() throws Exception {
        // The reader helpers shared with ReadBookActivityTest open book "1001" and keep the
        // controller, so the lifecycle can be driven by hand later.
        ActivityController<ReadBookActivity> reader = ReadBookActivityTest.openController("1001");
        // This baseline shows that keep-screen-on only comes from the setting chosen below.
        assertFalse(keepsScreenOn(reader.get()));
        ReadBookActivityTest.tap(reader.get(), 0.5f); // the menu, its settings, then the reading settings row
        ReadBookActivityTest.click(reader.get().findViewById(R.id.read_menu_bottom), "设置");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ReadBookActivityTest.click(reader.get().findViewById(R.id.moreSettingPop), "阅读设置");
        Intent intent = shadowOf(reader.get()).getNextStartedActivity();
        // The reader is paused and stopped to mimic going behind the settings screen, so the later
        // restart, start and resume run its return path.
        reader.pause().stop();
        ReadingSettingsActivity settings = Robolectric.buildActivity(ReadingSettingsActivity.class, intent).setup().get();
        CompoundButton clickTurn = settings.findViewById(R.id.reading_settings_tb_click_turn_page);
        // Click-to-turn starts on, so the tap below switches it off.
        assertTrue(clickTurn.isChecked());
        tap(clickTurn);
        tap(settings.findViewById(R.id.reading_settings_btn_space_far));
        tap(settings.findViewById(R.id.reading_settings_btn_screen_not_turn_off));
        tap(settings.findViewById(R.id.reading_settings_btn_page_turning_up_down));
        tap(settings.findViewById(R.id.reading_settings_btn_screen_landscape));
        tap(settings.findViewById(R.id.reading_settings_iv_back));
        assertTrue(settings.isFinishing());

        ReadSettings stored = ReadSettings.getInstance();
        assertFalse(stored.isClickTurnPage());
        // These are the values the taps above store in ReadSettings, read back from the same
        // singleton the reader uses.
        assertEquals(3, stored.getPageStyle());
        assertEquals(-1, stored.getScreenTurnOffMinutes());

        // Returning to the reader is what makes it read the changed settings.
        reader.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ReadBookActivityTest.tap(reader.get(), 0.9f);
        assertTrue(ReadBookActivityTest.shown(reader.get()).startsWith("第一章 旧剑|")); // side taps no longer turn the page
        assertTrue(keepsScreenOn(reader.get()));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.get().getRequestedOrientation());

        // a key turns the page up and away (the up-down mode), here from chapter 2 into chapter 3
        View page = reader.get().findViewById(R.id.pageView);
        // The first key press moves from the opening chapter on. The one-second idle lets that
        // turn finish before frames are paused.
        reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With the choreographer paused, animation frames only run as the looper clock is moved
        // on, so the turn can be sampled part-way.
        ShadowChoreographer.setPaused(true); // frames come as the clock moves on
        reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Nine 16 ms steps move the clock 144 ms into the second turn. The page is then still
        // drawn shifted upward, which the description shows as an offset " at (0,-".
        for (int frame = 0; frame < 9; frame++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        assertTrue(drawn(page), drawn(page).contains(" at (0,-"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A further second lets the turn finish, after which no offset picture is drawn.
        assertFalse(drawn(page).contains(" at ("));
    }

    /** What the page view draws: the picture of the page left, where it is drawn, in a turn. */
    private static String drawn(View page) {
        // The bitmap matches the page view's size, so draw calls land as they would on screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        page.draw(canvas);
        // In legacy graphics mode the shadow canvas records draw calls as text, and that text is
        // what the asserts search.
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
    }

    private static boolean keepsScreenOn(ReadBookActivity reader) {
        // The keep-screen-on setting shows up as this window flag on the reader's attributes.
        return (reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** ReadSettings lives for the process: put the defaults back for later tests. */
    @After
    public void after() {
        // These calls put back the click-turn, page style and screen-timeout values from before
        // the taps, so later tests see the same defaults.
        ReadSettings.getInstance().setClickTurnPage(true);
        ReadSettings.getInstance().setPageStyle(1);
        ReadSettings.getInstance().setScreenTurnOffMinutes(0);
        // Choreographer pausing is static and would stall frames in later tests if left on.
        ShadowChoreographer.setPaused(false);
        RxJavaPlugins.reset();
    }
}
