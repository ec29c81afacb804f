package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.widget.SeekBar;

import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

/** More settings panel in the reader: the text size bar stays within 10..40, the white and black circles switch day and night. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingPopTest {

    @Test
    public void textSizeBarAndBackgroundCircles() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("1001");
        MoreSettingPop pop = reader.findViewById(R.id.moreSettingPop);
        SeekBar bar = pop.findViewById(R.id.reading_settings_sb_text_size).findViewById(R.id.seek_bar_acsb_seek_bar);
        ReadSettings saved = ReadSettings.getInstance();

        slide(bar, KeyEvent.KEYCODE_DPAD_RIGHT); // a key step of the 30-wide bar is 2
        assertEquals(22, saved.getTextSize());
        saved.setTextSize(39);
        pop.refreshContent();
        slide(bar, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(40, saved.getTextSize());
        saved.setTextSize(11);
        pop.refreshContent();
        slide(bar, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(10, saved.getTextSize());

        pop.findViewById(R.id.civ_bg_black).performClick();
        assertTrue(saved.isNightTheme());
        assertEquals(Color.BLACK, ((ColorDrawable) pop.getBackground()).getColor());
        pop.findViewById(R.id.civ_bg_white).performClick();
        assertFalse(saved.isNightTheme());
        assertEquals(Color.WHITE, ((ColorDrawable) pop.getBackground()).getColor());
    }

    /** A key press on the bar: a change made by the user, as a drag is. */
    private static void slide(SeekBar bar, int keyCode) {
        bar.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    /** ReadSettings lives for the process: put the defaults back for later tests. */
    @After
    public void after() {
        ReadSettings.getInstance().setTextSize(20);
        ReadSettings.getInstance().setNightTheme(false);
        RxJavaPlugins.reset();
    }
}
