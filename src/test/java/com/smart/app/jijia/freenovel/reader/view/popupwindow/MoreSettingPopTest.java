package com.smart.app.jijia.freenovel.reader.view.popupwindow;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.smart.app.jijia.freenovel.reader.ReadSettings;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivity;
import com.smart.app.jijia.freenovel.reader.view.ReadBookActivityTest;
import com.smart.app.jiudianjiu.xin.leisureNovel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** More settings panel in the reader: text size steps stay within 10..40, line spacing cycles through the three styles. */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingPopTest {

    @Test
    public void textSizeAndLineSpacingSteps() throws Exception {
        ReadBookActivity reader = ReadBookActivityTest.open("more-settings-test", "一页。");
        View pop = reader.findViewById(R.id.moreSettingPop);
        ReadSettings saved = ReadSettings.getInstance();

        ReadBookActivityTest.click(pop, "A+");
        assertEquals(21, saved.getTextSize());
        saved.setTextSize(40);
        ReadBookActivityTest.click(pop, "A+");
        assertEquals(40, saved.getTextSize());
        saved.setTextSize(10);
        ReadBookActivityTest.click(pop, "A-");
        assertEquals(10, saved.getTextSize());

        ReadBookActivityTest.click(pop, "行距1");
        assertEquals(2, saved.getPageStyle());
        ReadBookActivityTest.click(pop, "行距2");
        ReadBookActivityTest.click(pop, "行距3");
        assertEquals(1, saved.getPageStyle());
    }

    /** ReadSettings lives for the process: put the defaults back for later tests. */
    @After
    public void after() {
        ReadSettings.getInstance().setTextSize(20);
        ReadSettings.getInstance().setPageStyle(1);
    }
}
