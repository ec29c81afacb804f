package com.smart.app.jijia.pelnevel.reader.setting;

import static com.smart.app.jijia.freenovel.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jijia.freenovel.reader.view.popupwindow.ReadBottomMenu;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;

/** Reading settings job: choices made on ReadingSettingsActivity are stored and the reader follows them when it comes back. */
@RunWith(RobolectricTestRunner.class)
public class ReadingSettingsActivityTest {

    @Test
    public void settingsChosenAreStoredAndTheReaderFollowsThem() throws Exception {
        ActivityController<ReadBookActivity> reader = ReadBookActivityTest.openController("1001");
        assertFalse(keepsScreenOn(reader.get()));
        reader.get().openSettings("page");
        Intent intent = shadowOf(reader.get()).getNextStartedActivity();
        reader.pause().stop();
        ReadingSettingsActivity settings = Robolectric.buildActivity(ReadingSettingsActivity.class, intent).setup().get();
        CompoundButton clickTurn = settings.findViewById(R.id.reading_settings_tb_click_turn_page);
        assertTrue(clickTurn.isChecked());
        tap(clickTurn);
        tap(settings.findViewById(R.id.reading_settings_btn_space_far));
        tap(settings.findViewById(R.id.reading_settings_btn_screen_not_turn_off));
        tap(settings.findViewById(R.id.reading_settings_iv_back));
        assertTrue(settings.isFinishing());

        ReadSettings stored = ReadSettings.getInstance();
        assertFalse(stored.isClickTurnPage());
        assertEquals(3, stored.getPageStyle());
        assertEquals(-1, stored.getScreenTurnOffMinutes());

        reader.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        ReadBookActivityTest.tap(reader.get(), 0.9f);
        assertEquals(0, ((ReadBottomMenu) reader.get().findViewById(R.id.read_menu_bottom)).getReadProgress().getProgress()); // side taps no longer turn the page
        assertTrue(keepsScreenOn(reader.get()));
    }

    private static boolean keepsScreenOn(ReadBookActivity reader) {
        return (reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /** ReadSettings lives for the process: put the defaults back for later tests. */
    @After
    public void after() {
        ReadSettings.getInstance().setClickTurnPage(true);
        ReadSettings.getInstance().setPageStyle(1);
        ReadSettings.getInstance().setScreenTurnOffMinutes(0);
        RxJavaPlugins.reset();
    }
}
